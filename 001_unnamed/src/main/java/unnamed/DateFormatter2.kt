/*
 * Formats a day, month and year as text in the default locale, leaving the year out of the output
 * when year is 0.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object CalendarDateFormatter {

    fun formatDate(day: Int, month: Int, year: Int): String {
        val calendar = Calendar.getInstance()
        if(year == 0) {
            // year 0 means no year: only month and day are set, the current year stays
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DATE, day)
        } else {
            // The month is zero-based as in Calendar, so month 2 and day 7 give a March date.
            // Out-of-range days roll over into the next month.
            calendar.set(year, month, day)
        }
        val shortDateFormat = if(year == 0) createShortDateFormat() else createFullDateFormat()
        return shortDateFormat.format(calendar.time)
    }

    fun createFullDateFormat(): SimpleDateFormat =
        SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault())

    fun createShortDateFormat(): SimpleDateFormat =
        SimpleDateFormat("MMM d", Locale.getDefault())
}
