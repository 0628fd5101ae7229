/*
 * Splits permissionBuilder.g into granted permissions, added to permissionBuilder.l, and pending
 * ones. If none are pending it finishes. Otherwise it may hand the pending list to the s
 * callback's explain, or else it passes g and this request to permissionBuilder.t.
 */
package unnamed

import java.util.ArrayList
import java.util.HashSet

class PermissionRequest(permissionBuilder: PermissionBuilder) : BasePermissionRequest(permissionBuilder) {

    override fun request() {
        val permissions = ArrayList<String>()
        permissionBuilder.g.forEach { permission ->
            when {
                permissionBuilder.f().isPermissionGranted(permission) -> {
                    permissionBuilder.l.add(permission)
                }

                else -> permissions.add(permission)
            }
        }

        if (permissions.isEmpty()) {
            // Everything is already granted
            finish()
            return
        }

        // The explain path runs only when s is set and i is true. Resetting i means a second
        // request skips it, and the pending list is added to m.
        permissionBuilder.s?.let { callback ->
            if (permissionBuilder.i) {
                permissionBuilder.i = false
                permissionBuilder.m.addAll(permissions)
                callback.explain(scope(), permissions, true)
                return
            }
        }

        // The full g list is passed here, not just the pending permissions.
        permissionBuilder.t(permissionBuilder.g, this)
    }

    override fun onPermissionsGranted(permissions: List<String>) {
        // Merges l with the newly given permissions and drops duplicates: l={A} and [A,B] give
        // {A,B}. An empty result finishes instead of calling t.
        val granted = HashSet(permissionBuilder.l)
        granted.addAll(permissions)

        when {
            granted.isNotEmpty() -> {
                permissionBuilder.t(granted, this)
            }

            else -> finish()
        }
    }
}
