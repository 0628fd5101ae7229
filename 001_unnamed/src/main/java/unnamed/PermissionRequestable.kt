package unnamed

interface PermissionRequestable : PermissionHolder {
    /**
     * Asks for the call log and contacts permissions through this view's permission helper, on its activity.
     */
    fun requestPermission() {
        permission.requestCallLogAndContactsPermissions(hostActivity())
    }
}
