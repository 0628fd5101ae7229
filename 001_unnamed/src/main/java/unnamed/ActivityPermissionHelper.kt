/*
 * Wraps one Activity to check whether a runtime permission is granted and to request a single
 * permission with a caller-chosen request code.
 */
package unnamed

import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class ActivityPermissionHelper(private val activity: Activity) {

    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission(permission: String, requestCode: Int) {
        // The result arrives later in the activity's permission-result callback, tagged with
        // requestCode.
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }
}
