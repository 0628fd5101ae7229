package unnamed

/**
 * Work App runs after the rest of onCreate; a failure is logged and reported by App.
 */
interface DeferredInitializer {
    fun run()
}
