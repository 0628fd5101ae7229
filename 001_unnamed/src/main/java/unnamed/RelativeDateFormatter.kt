/*
 * Turns a past timestamp into short relative text: just now, minutes ago, hours ago, yesterday or
 * days ago, and otherwise a month and day followed by the short local time. The minute and hour
 * cases use the raw millisecond gap, while the later cases compare against day starts taken from
 * now's calendar.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RelativeDateFormatter(private val context: Context) {

    private val dateFormat: SimpleDateFormat = SimpleDateFormat("MMM dd, ", Locale.getDefault())

    fun Long.toCalendar(): Calendar {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(this)
        return cal
    }

    fun formatRelativeTime(time: Long, now: Long = System.currentTimeMillis()): String {
        val diff = now - time
        val todayMillis = now.toCalendar().resetTimeOfDay().timeInMillis
        val yesterdayMillis = now.toCalendar().resetTimeOfDay().apply { add(Calendar.DAY_OF_YEAR, -1) }.timeInMillis
        val weekAgoMillis = now.toCalendar().resetTimeOfDay().apply { add(Calendar.DAY_OF_YEAR, -6) }.timeInMillis

        return when {
            // A time later than now gives a negative diff and also reads as just now.
            diff < DateUtils.MINUTE_IN_MILLIS -> getLocalizedString(context, RelativeTimeStrings.JUST_NOW)
            diff < DateUtils.HOUR_IN_MILLIS -> getLocalizedString(context, RelativeTimeStrings.MINUTES_AGO, diff / DateUtils.MINUTE_IN_MILLIS)
            todayMillis < time -> getLocalizedString(context, RelativeTimeStrings.HOURS_AGO, diff / DateUtils.HOUR_IN_MILLIS)
            yesterdayMillis < time -> getLocalizedString(context, RelativeTimeStrings.YESTERDAY).lowercase()
            // Days are counted from today's start: now at 15:00, time three days back at 10:00
            // gives todayMillis minus time of 2 days 14 hours, so 2 whole days plus 1, shown as 3.
            weekAgoMillis < time -> getLocalizedString(context, RelativeTimeStrings.DAYS_AGO, (todayMillis - time) / DateUtils.DAY_IN_MILLIS + 1)
            else -> dateFormat.format(Date(time)) + formatTime(Date(time))
        }
    }

    fun formatTime(date: Date): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
}
