/*
 * Asks for all-files storage access when the builder needs storage, the device runs API 30 or
 * higher, access is missing and a callback exists. In every other case it falls back to the
 * default request.
 */
package unnamed

import android.os.Build
import android.os.Environment

class ManageStoragePermission(permissionBuilder: PermissionBuilder) : BasePermissionRequest(permissionBuilder) {

    companion object

    override fun request() {
        // API 30 is the first level that has isExternalStorageManager and the
        // MANAGE_EXTERNAL_STORAGE permission.
        if (!permissionBuilder.isStorageRequired || Build.VERSION.SDK_INT < 30) {
            this.requestDefault()
        } else if (Environment.isExternalStorageManager()) {
            this.requestDefault()
        } else if (permissionBuilder.callback == null) {
            this.requestDefault()
        } else {
            val list = mutableListOf("android.permission.MANAGE_EXTERNAL_STORAGE")
            val callback = permissionBuilder.callback!!
            callback.requestPermissions(this.requestCode(), list, true)
        }
    }

    override fun onPermissionsResult(permissions: List<String>) {
        // The request is marked handled whatever the result holds, so the builder can move on
        // either way.
        permissionBuilder.markPermissionHandled(this)
    }
}
