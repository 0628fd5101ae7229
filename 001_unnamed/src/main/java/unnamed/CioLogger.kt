/*
 * Filters log messages by level and routes error, info and debug through one private path. That
 * path checks the current threshold, then either hands the message to an installed formatter
 * callback or forwards it to the wrapped AppLogger under a fixed "[CIO]" tag. The threshold is an
 * explicit override if one was set, otherwise a default chosen from the build environment.
 */
package unnamed

open class CioLogger internal constructor(
    private val buildEnvironment: BuildEnvironment,
    private val logger: AppLogger = AppLogger()
) : Logger3 {
    private var logLevelOverride: CioLogLevel? = null

    private var formatter: ((CioLogLevel, String) -> Unit)? = null

    override var logLevel: CioLogLevel
        get() {
            // Until a value is assigned, every read falls back to resolveDefaultLevel.
            return logLevelOverride
                ?: resolveDefaultLevel()
        }
        set(value) {
            logLevelOverride = value
        }

    override fun error(message: String, tag: String?, throwable: Throwable?) {
        log(CioLogLevel.ERROR, message, tag, throwable)
    }

    override fun info(message: String, tag: String?) {
        log(CioLogLevel.INFO, message, tag, null)
    }

    override fun debug(message: String, tag: String?) {
        log(CioLogLevel.DEBUG, message, tag, null)
    }

    fun resolveDefaultLevel(): CioLogLevel {
        return if (buildEnvironment.isDebug()) CioLogLevel.DEBUG else CioLogLevel.defaultLevel()
    }

    private fun log(levelForMessage: CioLogLevel, message: String, tag: String?, throwable: Throwable?) {
       if (!isLoggable(levelForMessage)) return

        // Copied to a local so the null check and the call see the same value; a set formatter
        // replaces AppLogger output entirely and drops tag and throwable.
        val formatterOverride = formatter
        if (formatterOverride != null) {
            formatterOverride.invoke(levelForMessage, message)
            return
        }

        when (levelForMessage) {
            CioLogLevel.NONE -> {
                /* nothing to log */
            }
            CioLogLevel.ERROR -> logger.error(tag = "[CIO]", formatMessage(tag, message), throwable)
            CioLogLevel.INFO -> logger.info("[CIO]", formatMessage(tag, message))
            CioLogLevel.DEBUG -> logger.debug("[CIO]", formatMessage(tag, message))
        }
    }

    private fun formatMessage(tag: String?, message: String): String {
        return if (tag.isNullOrBlank()) message else "[$tag] $message"
    }

    private fun isLoggable(levelForMessage: CioLogLevel): Boolean {
        // A message passes only when the threshold's level number is greater than or equal to the
        // message's own.
        return logLevel.level >= levelForMessage.level
    }

    companion object
}
