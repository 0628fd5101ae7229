package unnamed

/**
 * Default requestPermission builds callbacks from this holder and launches getPermission's
 * request.
 */
interface PermissionRequester2 : PermissionHolder {
    fun requestPermission() {
        val callbacks = of(this)
        getPermission().launchRequest(callbacks)
    }
}
