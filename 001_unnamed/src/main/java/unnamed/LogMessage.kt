/*
 * Immutable log entry holding a level and text, timestamped at construction unless a date is
 * passed.
 */
package unnamed

import java.util.Date

internal data class LogMessage(
    val kind: LogLevel,
    val message: String,
    val dateTime: Date = Date()
)
