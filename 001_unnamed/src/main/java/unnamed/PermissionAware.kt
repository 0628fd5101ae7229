package unnamed

interface PermissionAware : PermissionHolder {

    /**
     * The default passes a requester created for this holder to its permission object.
     */
    fun checkPermission() {
        permission.checkPermission(
            PermissionRequester.create(this)
        )
    }
}
