/*
 * Prints each log message's kind and text to standard output after a "[Segment" prefix.
 */
package unnamed

internal class SegmentLogger : LogConsumer {

    override fun consume(log: LogMessage) {
        println("[Segment ${log.kind} ${log.message}")
    }
}
