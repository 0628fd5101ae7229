package unnamed

/**
 * Logging contract on top of RumMonitor: it records loading times, view events, durations and
 * configuration, and logs error, debug and warning messages.
 */
interface AppLogger2 : RumMonitor {

    fun logLoadingTime(key: Any, loadingTimeInNs: Long, type: LastEvent.LoadingType)

    fun logViewEvent(viewId: String, event: ActionState)

    fun recordDuration(durationNs: Long, target: String)

    fun logConfiguration(configuration: LoggerConfiguration)

    fun logError(message: String, source: LogSource, throwable: Throwable?)

    fun logDebug(message: String)

    fun logWarning(message: String, throwable: Throwable?)
}
