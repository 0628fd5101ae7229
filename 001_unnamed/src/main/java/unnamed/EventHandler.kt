package unnamed

/**
 * A tracker that holds events back until it can send them (EventForwarder waits for an active
 * workspace). CustomerIoPushHandler calls onIdentify once the user is identified.
 */
interface EventHandler {
    /**
     * Sends the events held back so far.
     */
    fun flush()

    fun onIdentify() {
        flush()
    }
}
