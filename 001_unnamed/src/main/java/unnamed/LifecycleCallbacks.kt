/*
 * Lets an implementer react to attaching to and detaching from a Context and hand out its
 * DeviceInfo.
 */
package unnamed

import android.content.Context

interface LifecycleCallbacks {
    fun onAttach(context: Context)
    fun onDetach(context: Context)

    fun getPresenter(): DeviceInfo
}
