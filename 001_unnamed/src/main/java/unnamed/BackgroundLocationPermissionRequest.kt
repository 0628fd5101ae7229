/*
 * Handles the background-location step of a chained permission request through the shared builder.
 * Below Android Q it records background location as requested without asking. Otherwise it skips
 * the prompt when the permission is already held, and asks only when fine or coarse location is
 * already granted.
 */
package unnamed

import android.Manifest
import android.os.Build

class BackgroundLocationPermissionRequest(permissionBuilder: PermissionBuilder) : BasePermissionRequest(permissionBuilder) {
  override fun request() {
    if (builder.isBackgroundLocationNeeded()) {
      // Before Q there is no separate background-location permission, so it is taken off the
      // ignored set and counted as requested without a prompt.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        builder.ignoredPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        builder.requestedPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        completeRequest()
        return
      }
      val isGranted = isPermissionGranted(builder.context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
      if (isGranted) {
        completeRequest()
        return
      }
      val isLocationGranted = isPermissionGranted(builder.context, Manifest.permission.ACCESS_FINE_LOCATION)
      val isApprocimateLocationGranted = isPermissionGranted(builder.context, Manifest.permission.ACCESS_COARSE_LOCATION)
      // Android grants background location only after foreground location, so with neither granted
      // the step just completes.
      if (isLocationGranted || isApprocimateLocationGranted) {
        if (builder.callback != null) {
          builder.callback!!.requestPermissions(getPermissionScope(), listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), true)
        } else {
          // With no callback the step cannot ask, so an empty result finishes it.
          onPermissionsResult(emptyList())
        }
        return
      }
    }
    completeRequest()
  }

  /**
   * The returned permissions are not inspected; the builder is told this step is done whatever the
   * outcome.
   */
  override fun onPermissionsResult(permissions: List<String>) {
    builder.completeRequest(this)
  }

  companion object
}
