package unnamed

/**
 * Listens to call or phone state from register until unregister; App registers it in onCreate
 * and unregisters it in shutdown.
 */
interface CallStateRegistrar {
    fun register()

    fun unregister()
}
