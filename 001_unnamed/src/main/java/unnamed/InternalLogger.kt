package unnamed

/** The SDK's own logger: sends a message to the user, the SDK maintainers or telemetry. */
interface InternalLogger {

    enum class LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    enum class LogCategory {
        USER,
        MAINTAINER,
        TELEMETRY
    }

    fun log(level: LogLevel, target: LogCategory, message: String, e: Throwable? = null)

    fun logToTargets(level: LogLevel, targets: List<LogCategory>, message: String, e: Throwable? = null)

    /** Logs the message once for each of the targets. */
    fun log(level: LogLevel, targets: List<LogCategory>, message: String, e: Throwable? = null) =
        logToTargets(level, targets, message, e)
}
