package unnamed

/** A permission row view that asks for the contacts permission. */
interface ContactsPermissionRequester : PermissionHolder {
    /**
     * Asks for the contacts permission through this view's permission helper, on its activity.
     */
    fun requestPermission() {
        permission.requestContactsPermission(hostActivity())
    }
}
