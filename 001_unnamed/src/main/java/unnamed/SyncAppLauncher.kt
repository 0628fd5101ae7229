package unnamed

/**
 * Opens the companion Sync app, or its store page when it is not installed.
 */
interface SyncAppLauncher {
    operator fun invoke()
}
