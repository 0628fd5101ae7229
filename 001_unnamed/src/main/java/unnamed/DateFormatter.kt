/*
 * Turns calendar dates, ISO date strings, timestamp strings and epoch times into display text. The
 * companion holds formatters built from patterns under the default locale, factories for localized
 * formatters, and deprecated epoch converters. Instance methods parse a string with a companion
 * formatter and pass the date to formatDate. formatDate picks relative-day wording or the fallback
 * according to the context's isLeaderApp flag. Each instance method except formatDate catches any
 * exception and returns the input string, the date's toString, or null instead of throwing.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.text.format.DateUtils
import com.tormetia.leader.R
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.FormatStyle
import java.util.Locale

class DateFormatter(
    val application: Application
) {
    companion object {
        /**
         * These vals read Locale.getDefault() once, when the companion is initialized, so a later
         * locale change does not alter their month and weekday names. They carry no zone.
         */
        val weekdayFormat = forPattern("EEEE")
        val isoDateFormat = forPattern("yyyy-MM-dd")
        val shortDateFormat = forPattern("M/d/yy")
        val isoDateParser = forPattern("yyyy-MM-dd")
        val monthYearFormat = forPattern("MMM yyyy")
        val yearFormat = forPattern("yyyy")
        val monthFormat = forPattern("MMM")
        val fullMonthFormat = forPattern("MMMM")
        val monthDayFormat = forPattern("MMM dd")
        val dottedDateFormat = forPattern("dd.MM.yyyy")
        val weekdayDateTimeFormat = forPattern("EEE, MMM dd · HH:mm")
        val fullDateTimeFormat = forPattern("EEE, MMM dd, yyyy · HH:mm")
        /**
         * Used for parsing in parseAndFormatTimestamp, so weekday and month names in the input
         * must match the locale captured here.
         */
        val utcTimestampFormat = forPattern("EEE MMM dd HH:mm:ss Z yyyy")
        val weekdayLongDateFormat = forPattern("E, MMM dd, yyyy")
        val weekdayMonthDayFormat = forPattern("E, MMM dd")
        val monthDayWeekdayFormat = forPattern("MMM dd, EEEE")
        val monthDayWeekdayTimeFormat = forPattern("MMM dd, EEEE, HH:mm")
        val weekdayStackedFormat = forPattern("E\n MMM dd")
        val weekdayDayFormat = forPattern("EEE d")
        val dayOfMonthFormat = forPattern("d")
        val monthDayShortFormat = forPattern("MMM d")
        val weekdayDayMonthYearFormat = forPattern("EEE d MMM, yyyy")
        val weekdayDayMonthFormat = forPattern("EEE d MMM")

        fun createDefaultFormatter() = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault())

        fun forPattern(pattern: String) =
            forPatternAndLocale(pattern, Locale.getDefault())

        /**
         * appendPattern throws IllegalArgumentException on a malformed pattern, which would fail
         * companion initialization for every val above.
         */
        fun forPatternAndLocale(pattern: String, locale: Locale) =
            DateTimeFormatterBuilder().appendPattern(pattern).toFormatter().withLocale(locale)

        fun createMediumLocaleFormatter() = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault())

        /**
         * Fixed to Locale.US, so weekday names stay English whatever the device language.
         */
        fun createIsoWeekdayFormatter() = DateTimeFormatterBuilder().appendPattern("EEE yyyy-MM-dd").toFormatter().withLocale(Locale.US)

        fun createShortFormatter() =  DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
            .withZone(ZoneId.systemDefault())
            .withLocale(Locale.getDefault())

        @Deprecated("use AppTimeUtils.fromMillis(millis).withZone(systemDefault()).toLocalDate()")
        fun fromMillisToDate(millis: Long, useUtc: Boolean = false) = Instant.ofEpochMilli(millis)
                .atZone(if (useUtc) ZoneId.of("GMT") else ZoneId.systemDefault())
                .toLocalDate()

        @Deprecated("use AppTimeUtils.fromMillis(millis).withZone(systemDefault()).toLocalDateTime()")
        fun fromMillisToDateTime(millis: Long, useUtc: Boolean = false) = Instant.ofEpochMilli(millis)
                .atZone(if (useUtc) ZoneId.of("GMT") else ZoneId.systemDefault())
                    .toLocalDateTime()

        @Deprecated("use fromSecondsToDate()")
        fun fromSecondsToDate(sec: Long, useUtc: Boolean = false) = fromMillisToDate(sec * 1000, useUtc)

        @Deprecated("use fromSecondsToDateTime()")
        fun fromSecondsToDateTime(sec: Long, useUtc: Boolean = false) = fromMillisToDateTime(sec * 1000, useUtc)
    }

    val context: Context = application.applicationContext

    /**
     * The Context extension isLeaderApp decides between relative-day words and the fallback text.
     */
    fun formatDate(date: CalendarDate) = if (context.isLeaderApp) {
        formatRelativeDay(date)
    } else {
        formatFallback(date)
    }

    fun formatFallback(date: CalendarDate) = try {
        ProviderHolder.instance.provider.dateConverter
        // No converter is available here, so this always ends in the plain date text.
        throw NullPointerException()
    } catch (e: Exception) {
        date.toString()
    }

    fun formatRelativeDay(date: CalendarDate) = try {
        val today = CalendarDate.now()

        // Branches are tested for equality from top to bottom. With today on the 10th, the 13th
        // yields in3Days and the 9th yields yesterday. Dates 8 or more days ahead, or 2 or more
        // days back, reach the else branch.
        when (date) {
            today -> context.getString(R.string.today)
            today.plusDays(1) -> context.getString(R.string.tomorrow)
            today.plusDays(2) -> context.getString(R.string.in2Days)
            today.plusDays(3) -> context.getString(R.string.in3Days)
            today.plusDays(4) -> context.getString(R.string.in4Days)
            today.plusDays(5) -> context.getString(R.string.in5Days)
            today.plusDays(6) -> context.getString(R.string.in6Days)
            today.plusDays(7) -> context.getString(R.string.in7Days)
            today.minusDays(1) -> context.getString(R.string.yesterday)
            else -> if (date.year == CalendarDate.now().year) {
                // Same-year dates are converted to epoch millis at local start of day, so that
                // DateUtils can format them without the year and with an abbreviated month.
                DateUtils.formatDateTime(context, date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH)
            } else {
                // If the target date is outside the current year, return string that
                // will include the year in the formatted output.
                createMediumLocaleFormatter().format(date)
            }
        }
    } catch (e: Exception) {
        // Any failure, such as a missing string resource, yields the date's default text.
        date.toString()
    }

    fun parseAndFormatIsoDate(date: String) = try {
        val zonedDate = CalendarDate.parse(date, isoDateParser)
        formatDate(zonedDate)
    } catch (e: Exception) {
        // Unparseable input is returned unchanged, so callers always get a displayable string.
        date
    }

    fun reformatIsoDate(date: String) = try {
        val zonedDate = CalendarDate.parse(date, isoDateParser)
        zonedDate.format(createMediumLocaleFormatter())
    } catch (e: Exception) {
        date
    }

    fun parseIsoDate(date: String) = try {
        CalendarDate.parse(date, isoDateParser)
    } catch (e: Exception) {
        // Returns null instead of throwing, unlike the other parse methods, which fall back to the
        // input string.
        null
    }

    fun parseAndFormatTimestamp(date: String) = try {
        // Input must match the whole utcTimestampFormat pattern, including the offset field;
        // otherwise the original string comes back unchanged.
        val zonedDate = CalendarDate.parse(date, utcTimestampFormat)
        formatDate(zonedDate)
    } catch (e: Exception) {
        date
    }
}
