/*
 * Formats a timestamp relative to now: a short time for today, a localized "yesterday" label, or
 * day and short month for older times.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RelativeDateFormatter2(private val context: Context) {
    private val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())

    fun formatTime(time: Long): String {
        val startOfToday = System.currentTimeMillis().calendarFromMillisCopy().resetTimeOfDay().timeInMillis

        val startOfYesterday = System.currentTimeMillis().calendarFromMillisCopy().resetTimeOfDay()
            .apply { add(Calendar.DAY_OF_YEAR, -1) }
            .timeInMillis

        // Comparisons are strict, so a time exactly at the reset start of today falls into
        // yesterday. For example, 09:00 today gives a short time, and 23:00 yesterday gives the
        // yesterday label.
        return when {
            time > startOfToday -> DateFormat.getTimeInstance(DateFormat.SHORT).format(time)
            time > startOfYesterday -> getLocalizedString(context, R.string.yesterday)
            else -> dateFormat.format(Date(time))
        }
    }
}
