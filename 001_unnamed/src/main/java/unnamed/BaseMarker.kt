package unnamed

import android.content.Context

/**
 * Told when the context it decorates is created and when it is destroyed.
 */
interface BaseMarker {
    fun onContextCreated(context: Context)
    fun onContextDestroyed(context: Context)
}
