package unnamed

/**
 * Loads the stored restore state once at app start.
 */
interface RestoreManager {
    fun loadState()
}
