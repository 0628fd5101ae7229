/*
 * Implements LifecycleCallbacks with attach and detach hooks that do nothing, and builds a new
 * DeviceInfo on every read of presenter.
 */
package unnamed

import android.content.Context

class AppInitializer2: LifecycleCallbacks {
    override val presenter: DeviceInfo
        get() = DeviceInfo()

    override fun onAttach(context: Context) {
    }

    override fun onDetach(context: Context) {
    }

}
