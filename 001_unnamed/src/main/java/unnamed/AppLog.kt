package unnamed

// Logging entry points; all calls are no-ops.
object AppLog {

    fun logInfo(tag: String, msg: String, t: Throwable?) {
    }

    /**
     * Message and throwable may be omitted; logInfo requires both.
     */
    fun logError(tag: String, msg: String? = null, t: Throwable? = null) {
    }

    fun logDebug(tag: String, msg: String = "", t: Throwable? = null) {
    }
}
