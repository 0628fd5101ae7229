/*
 * Sends a LogMessage, ERROR by default, to this.b(); DEBUG messages are consumed only when
 * this.a() returns true.
 */
package unnamed

import com.segment.analytics.kotlin.core.Analytics

fun Analytics.Companion.logMessage(message: String, kind: LogLevel = LogLevel.ERROR) {
    val logConsumer = this.b()
    val event = LogMessage(kind, message)
    when(kind) {
        LogLevel.DEBUG -> if (this.a()) { logConsumer.consume(event) }
        else -> logConsumer.consume(event)
    }
}
