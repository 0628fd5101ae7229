package unnamed

interface Logger {

    fun setEnabled(enabled: Boolean)
    fun debug(message: String)
    fun info(message: String)
    /**
     * throwable may be null when no exception is attached.
     */
    fun warn(message: String, throwable: Throwable?)
    fun error(message: String, throwable: Throwable?)
}
