/*
 * Creates an RxPermissions bound to the given activity.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

class RxPermissionsModule {
    fun createRxPermissions(activity: AppCompatActivity): RxPermissions {
        return RxPermissions(activity)
    }
}
