/*
 * Handles the SYSTEM_ALERT_WINDOW overlay permission as one step of a request run through
 * PermissionBuilder. Every path in request ends in finish(), except a missing grant with a
 * callback, which is handed to the callback to ask the user.
 */
package unnamed

import android.os.Build
import android.provider.Settings

class OverlayPermissionRequest(permissionBuilder: PermissionBuilder) :
    BasePermissionRequest(permissionBuilder) {
    /**
     * A denial is reported back to the builder and not handled here.
     */
    public override fun onPermissionsDenied(permissions: MutableList<String?>) {
        permissionBuilder.notifyDenied(this)
    }

    override fun request() {
        if (permissionBuilder.isApplicable()) {
            // From Android M on, the grant is checked with Settings.canDrawOverlays. Below M, the
            // permission is recorded as requested and dropped from the revoked set.
            if (permissionBuilder.sdkVersion() >= Build.VERSION_CODES.M) {
                val allowed: Boolean = Settings.canDrawOverlays(permissionBuilder.context())
                if (allowed) {
                    finish()
                } else if (permissionBuilder.permissionCallback != null) {
                    permissionBuilder.permissionCallback!!.requestPermissions(
                        requestor(),
                        listOf("android.permission.SYSTEM_ALERT_WINDOW"),
                        true
                    )
                } else {
                    // With no callback to ask through, the step ends without requesting.
                    finish()
                }
            } else {
                permissionBuilder.requestedPermissions.add("android.permission.SYSTEM_ALERT_WINDOW")
                permissionBuilder.revokedPermissions.remove("android.permission.SYSTEM_ALERT_WINDOW")
                finish()
            }
        } else {
            finish()
        }
    }
}
