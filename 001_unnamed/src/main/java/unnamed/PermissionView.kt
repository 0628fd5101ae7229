package unnamed

/** The permission screen's pages that PermissionDelegate switches to (PermissionFragment shows them). */
interface PermissionView {
    fun showSpecialPermissions()
    fun showAutostartPermission()
    fun showDrawOverAppsPermission()
}
