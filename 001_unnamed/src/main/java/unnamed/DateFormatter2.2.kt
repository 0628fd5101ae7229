/*
 * Formats a Calendar's instant with four fixed patterns in the locale current at construction; in
 * English, for example, the day pattern gives "Tue, Mar 05".
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateFormatter3 {

    /**
     * The non-breaking space keeps month and year on one line. Formatters use the default time
     * zone, not the Calendar's.
     */
    private val monthYearFormat = SimpleDateFormat("MMMM\u00A0yyyy", Locale.getDefault())
    private val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    private val dayMonthFormat = SimpleDateFormat("EEE, MMM dd", Locale.getDefault())
    private val monthFormat = SimpleDateFormat("MMMM", Locale.getDefault())

    fun formatMonthYear(calendar: Calendar): String {
        return monthYearFormat.format(calendar.time)
    }

    fun formatYear(calendar: Calendar): String {
        return yearFormat.format(calendar.time)
    }

    fun formatDayMonth(calendar: Calendar): String {
        return dayMonthFormat.format(calendar.time)
    }

    fun formatMonth(calendar: Calendar): String {
        return monthFormat.format(calendar.time)
    }
}
