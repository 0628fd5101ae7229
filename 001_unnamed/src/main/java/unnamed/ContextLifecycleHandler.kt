/*
 * Implements SyncCallbackContract with enter and exit hooks that do nothing.
 */
package unnamed

import android.content.Context

internal class ContextLifecycleHandler : SyncCallbackContract {
    override fun onEnter(context: Context) = Unit

    override fun onExit(context: Context?) = Unit
}
