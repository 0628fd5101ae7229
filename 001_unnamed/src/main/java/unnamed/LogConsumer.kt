package unnamed

/**
 * Consumes log messages.
 */
fun interface LogConsumer {
    fun consume(log: LogMessage)
}
