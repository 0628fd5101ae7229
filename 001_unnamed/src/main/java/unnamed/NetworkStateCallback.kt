/*
 * Starts and stops NetworkMonitor as the app moves through foreground lifecycle events. The
 * context is held weakly, so each callback first dereferences it and returns if it was collected.
 * Both start and stop happen only while NetworkMonitor reports it is enabled for that context.
 */
package unnamed

import android.content.Context
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class NetworkStateCallback(
    private val networkInfoProvider: LifecycleCallbacks,
    appContext: Context
) : AppForegroundTracker2.ForegroundListener {

    private val appContextRef: Reference<Context> = WeakReference(appContext)

    override fun onStarted() {
        val context = appContextRef.get() ?: return
        if (NetworkMonitor.isEnabled(context)) {
            NetworkMonitor.start(context)
        }
    }

    override fun onForeground() {
    }

    override fun onBackground() {
    }

    override fun onStopped() {
        // Stopping is only done while there is no network connection
        if (networkInfoProvider.presenter.connectivity == DeviceInfo.Connectivity.NETWORK_NOT_CONNECTED) {
            // The context is looked up only after the connectivity test passes. A collected
            // context then skips the stop silently.
            val context = appContextRef.get() ?: return
            if (NetworkMonitor.isEnabled(context)) {
                NetworkMonitor.stop(context)
            }
        }
    }
}
