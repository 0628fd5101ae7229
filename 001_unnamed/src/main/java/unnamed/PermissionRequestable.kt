package unnamed

interface PermissionRequestable : PermissionOwner {
    /**
     * Builds a request from this owner and passes it to its own permission.
     */
    fun requestPermission() {
        this.permission.request(PermissionRequests.create(this))
    }
}
