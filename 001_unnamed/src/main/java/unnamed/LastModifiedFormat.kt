package unnamed

import java.text.DateFormat
import java.util.Date

/** The time a record was last changed (updatedAt, or this creation time when it was never edited), as a short date and time. */
fun Long.formatLastModified(updatedAt: Long): String =
    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(maxOf(this, updatedAt)))
