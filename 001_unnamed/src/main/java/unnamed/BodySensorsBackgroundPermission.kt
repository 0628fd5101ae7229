/*
 * Handles the background body-sensors permission step of a permission builder. It finishes without
 * asking when the builder does not need it, when the API level is below 33 (marking the permission
 * skipped), when it is already granted, or when foreground BODY_SENSORS is missing. Only when the
 * foreground permission is granted does it request the background one.
 */
package unnamed

import android.os.Build

class BodySensorsBackgroundPermission(permissionBuilder: PermissionBuilder) : BasePermissionRequest(permissionBuilder) {
    override fun onPermissionsDenied(permissions: List<String>) {
        // Every denial is passed to the builder with this request, whatever the permission list
        // holds.
        permissionBuilder.onRequestDenied(this)
    }

    override fun request() {
        if (!permissionBuilder.needsBackgroundSensors()) {
            completeRequest()
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            //Below 33 the background sensors permission is not requested, it is reported as not requested
            permissionBuilder.pendingPermissions.remove("android.permission.BODY_SENSORS_BACKGROUND")
            // Moved from pending to skipped, so callers see it reported as skipped, not as denied.
            permissionBuilder.skippedPermissions.add("android.permission.BODY_SENSORS_BACKGROUND")
            completeRequest()
        } else if (PermissionUtils.isGranted(permissionBuilder.activity, "android.permission.BODY_SENSORS_BACKGROUND")) {
            //We already have background permission
            completeRequest()
        } else if (PermissionUtils.isGranted(permissionBuilder.activity, "android.permission.BODY_SENSORS")) {
            //Request background permission
            if (permissionBuilder.callback != null) {
                val permissions =
                    listOf("android.permission.BODY_SENSORS_BACKGROUND")
                permissionBuilder.callback!!.requestPermissions(requestCode(), permissions, true)
            } else {
                // With no callback there is no way to ask, so the step is reported as denied with
                // an empty list.
                onPermissionsDenied(listOf())
            }
        } else {
            // Neither sensors permission is granted, so the background one is not requested and
            // the step simply completes.
            completeRequest()
        }
    }

    companion object
}
