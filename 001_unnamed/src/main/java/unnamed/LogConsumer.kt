package unnamed

/**
 * Consumes log messages.
 */
internal fun interface LogConsumer {
    fun consume(log: LogMessage)
}
