/*
 * Reformats "yyyy-MM-dd HH:mm:ss.SSS" timestamp strings, using the default locale and time zone.
 */
package unnamed

import java.text.SimpleDateFormat

/**
 * Utility for formatting timestamps.
 */
object TimestampFormatter {
    fun formatTimeOfDay(date: String): String {
        return SimpleDateFormat("HH:mm").format(
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(date)
        )
    }

    fun formatDuration(start: String, end: String): String {
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        val startLong = df.parse(start).time
        val endLong = df.parse(end).time
        // Taking the absolute value makes the argument order irrelevant.
        val delta = Math.abs(endLong - startLong)
        val sec = delta / 1000
        // For example, a delta of 1234 ms gives "1.234", and 5 ms gives "0.005" after padding.
        val ms = delta - 1000 * sec
        return "$sec.${ms.toString().padStart(3, '0')}"
    }
}
