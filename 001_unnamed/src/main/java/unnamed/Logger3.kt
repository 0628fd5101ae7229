package unnamed

/** The push SDK's logger (CioLogger implements it): messages at or above logLevel are written. */
interface Logger3 {
    var logLevel: CioLogLevel

    fun error(message: String, tag: String? = null, throwable: Throwable? = null)

    fun info(message: String, tag: String? = null)

    fun debug(message: String, tag: String? = null)
}
