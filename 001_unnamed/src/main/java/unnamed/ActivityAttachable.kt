/*
 * Declares a router together with paired attach and detach callbacks that each receive an Android
 * Context.
 */
package unnamed

import android.content.Context

internal interface ActivityAttachable {
    val router: SystemInfo

    fun onAttach(context: Context)

    fun onDetach(context: Context)
}
