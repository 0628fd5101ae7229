package unnamed

/**
 * A piece of the app that App starts once from onCreate (trackers, synchronizers, updaters).
 */
interface Startable {
    fun start()
}
