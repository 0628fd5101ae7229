/*
 * Formats epoch timestamps as fixed US-pattern date, time and date-time strings, and builds
 * locale-aware 12- or 24-hour formatters. Every public format call runs through formatOrFallback,
 * so a formatting exception is logged and replaced by a fallback string instead of thrown; the
 * fallback is empty unless one is given. The instant-based overloads take millis or seconds from
 * AppContainer and reuse the timestamp formatters.
 */
package unnamed

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.threeten.bp.ZoneId

object DateTimeFormats {

    /**
     * These instances are shared by all calls; their patterns are fixed and they format in the
     * device default time zone.
     */
    private val TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.US)
    private val DATE_FORMAT = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    private val DATE_TIME_FORMAT = SimpleDateFormat("dd.MM.yyyy - HH:mm", Locale.US)

    fun formatDateSafe(time: Long): String {
        return formatOrFallback { formatDate(time) }
    }

    private fun formatDate(timestamp: Long): String {
        return DATE_FORMAT.format(Date(timestamp))
    }

    private fun formatTime(timestamp: Long): String {
        return TIME_FORMAT.format(Date(timestamp))
    }

    fun formatTimeSafe(time: Long): String {
        return formatOrFallback { formatTime(time) }
    }

    fun formatDateTimeSecondsSafe(time: Long): String {
        return formatOrFallback { formatDateTimeSeconds(time) }
    }

    private fun formatDateTimeSeconds(timestamp: Long): String {
        // The input here is epoch seconds, so it is scaled to millis; for example 1 becomes 1000
        // ms.
        return DATE_TIME_FORMAT.format(Date(timestamp * 1000))
    }

    fun createTimeFormatter(locale: Locale): PatternFormatter {
        val is12HourLocale = is12HourLocale(locale)
        val formatter = if (is12HourLocale) {
            PatternFormatter.ofPattern(HOUR12_FORMAT_PATTERN)
        } else {
            PatternFormatter.ofPattern(HOUR24_FORMAT_PATTERN)
        }
        return formatter
            .withLocale(locale)
            .withZone(ZoneId.systemDefault())
    }

    fun formatInstantTime(instant: AppContainer): String {
        return formatTimeSafe(instant.toEpochMilli())
    }

    fun formatInstantDateTime(time: AppContainer): String {
        return formatDateTimeSecondsSafe(time.epochSecond)
    }

    fun formatInstantDate(instant: AppContainer): String {
        return formatDateSafe(instant.toEpochMilli())
    }

    fun formatInstantWith(formatter: PatternFormatter, instant: AppContainer): String {
        // If the custom formatter throws, the result falls back to the HH:mm time of the same
        // instant.
        return formatOrFallback(formatInstantTime(instant)) { formatWithFormatter(formatter, instant) }
    }

    private fun formatWithFormatter(patternFormatter: PatternFormatter, epochSecond: AppContainer) = patternFormatter.format(epochSecond)

    fun is12HourLocale(locale: Locale): Boolean {
        // A locale counts as 12-hour when its FULL time pattern contains the am/pm letter 'a'; a
        // format that is not a SimpleDateFormat gives false.
        return (DateFormat.getTimeInstance(DateFormat.FULL, locale) as? SimpleDateFormat)
            ?.toPattern()
            ?.contains("a") ?: false
    }

    fun formatOrFallback(fallback: String = "", format: () -> String): String {
        return try {
            format()
        } catch (ex: Exception) {
            logError(ex)
            fallback
        }
    }

    private const val HOUR24_FORMAT_PATTERN = "HH:mm"
    private const val HOUR12_FORMAT_PATTERN = "hh:mm a"
}
