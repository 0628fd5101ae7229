package unnamed

interface PermissionAware : PermissionHolder {

    /**
     * Asks for the notifications permission through this view's permission helper, on its activity.
     */
    fun checkPermission() {
        permission.requestNotificationsPermission(hostActivity())
    }
}
