/*
 * No-op DecorationMarker: both context callbacks ignore the context and return Unit.
 */
package unnamed

import android.content.Context

class EmptyContextCallbacks : DecorationMarker {
    override fun onContextCreated(context: Context) = Unit
    override fun onContextDestroyed(context: Context) = Unit
}
