package unnamed

/**
 * Set up from App.onCreate (init) and let go in App.shutdown (release).
 */
interface NotificationController {
    fun init()

    fun release()
}
