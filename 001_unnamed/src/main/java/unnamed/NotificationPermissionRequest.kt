/*
 * Requests permission to post notifications through the builder's handler. It completes at once
 * when the permission is not needed, when all the builder's permissions are already granted, or
 * when no handler is set. Denials are passed back to the builder's handleDenied.
 */
package unnamed

import android.Manifest

internal class NotificationPermissionRequest(permissionBuilder: PermissionBuilder) :
    PermissionRequest(permissionBuilder) {

    override fun request() {
        if (permissionBuilder.isPermissionNeeded) {
            if (areAllGranted(permissionBuilder.permissions)) {
                complete()
            } else if (permissionBuilder.permissionHandler != null) {
                // The request names only POST_NOTIFICATIONS and uses this request's requestCode.
                permissionBuilder.permissionHandler?.requestPermissions(
                    requestCode,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS).toList(),
                    true
                )
            } else {
                complete()
            }
        } else {
            complete()
        }
    }

    override fun onPermissionsDenied(permissions: List<String>) {
        permissionBuilder.handleDenied(this)
    }
}
