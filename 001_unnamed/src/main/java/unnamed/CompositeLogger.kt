/*
 * Routes InternalLogger messages by category. USER messages go to a dev TagLogger tagged
 * "Datadog", whose severity check compares the Android priority with
 * DatadogInitializer.core.verbosity. MAINTAINER messages go to an SDK TagLogger that the default
 * factory creates only in debug builds. TELEMETRY messages go to AppDefaults.defaultStore. Both
 * factories run once, at construction.
 */
package unnamed

import android.util.Log

class CompositeLogger(
    devLogHandlerFactory: () -> TagLogger = {
        TagLogger(
            tag = "Datadog",
            minSeverityCheck = { priority -> priority >= DatadogInitializer.core.verbosity }
        )
    },
    sdkLogHandlerFactory: () -> TagLogger? = {
        if (BuildConfig.DEBUG) TagLogger(
            tag = "DD_LOG"
        ) else null
    }
) : InternalLogger {

    val devLogHandler: TagLogger = devLogHandlerFactory()
    val sdkLogHandler: TagLogger? = sdkLogHandlerFactory()

    override fun log(
        level: InternalLogger.LogLevel,
        target: InternalLogger.LogCategory,
        message: String,
        throwable: Throwable?
    ) {
        when (target) {
            InternalLogger.LogCategory.USER -> logUser(
                level,
                message,
                throwable
            )

            InternalLogger.LogCategory.MAINTAINER -> logMaintainer(
                level,
                message,
                throwable
            )

            InternalLogger.LogCategory.TELEMETRY -> logTelemetry(
                level,
                message,
                throwable
            )
        }
    }

    override fun logToTargets(
        level: InternalLogger.LogLevel,
        targets: List<InternalLogger.LogCategory>,
        message: String,
        throwable: Throwable?
    ) {
        // Targets are logged in list order. A duplicate target logs twice, and an empty list logs
        // nothing.
        targets.forEach { log(level, it, message, throwable) }
    }

    private fun logMaintainer(level: InternalLogger.LogLevel, message: String, error: Throwable?) {
        // In release builds the default factory returns null, so maintainer messages are dropped
        // here.
        val sdkLogHandler = sdkLogHandler ?: return
        sdkLogHandler.log(level.toPriority(), message, error)
    }

    private fun logTelemetry(level: InternalLogger.LogLevel, message: String, error: Throwable?) {
        val tel = AppDefaults.defaultStore

        // Any throwable, or level WARN or ERROR, routes to error. For example, INFO with a
        // throwable goes to error, while DEBUG without one goes to info.
        if (error != null || level == InternalLogger.LogLevel.WARN || level == InternalLogger.LogLevel.ERROR) {
            tel.error(message, error)
        } else {
            tel.info(message)
        }
    }

    private fun logUser(level: InternalLogger.LogLevel, message: String, error: Throwable?) {
        devLogHandler.log(level.toPriority(), message, error)
    }

    // Maps each level to the matching android.util.Log constant, from VERBOSE 2 up to ERROR 6. A
    // handler check such as priority >= Log.WARN therefore passes only WARN and ERROR.
    private fun InternalLogger.LogLevel.toPriority(): Int {
        return when (this) {
            InternalLogger.LogLevel.VERBOSE -> Log.VERBOSE
            InternalLogger.LogLevel.DEBUG -> Log.DEBUG
            InternalLogger.LogLevel.INFO -> Log.INFO
            InternalLogger.LogLevel.WARN -> Log.WARN
            InternalLogger.LogLevel.ERROR -> Log.ERROR
        }.toInt()
    }

    companion object
}
