package unnamed

/** Logging entry points whose calls do nothing. */
object Logger7 {
    /**
     * The bodies are empty: callers still evaluate the arguments, but nothing is recorded.
     */
    fun logDebug(msg: String) {
    }

    fun logException(ex: Exception, anything: Any) {
    }

    fun logValue(anything: Any) {
    }
}
