/*
 * Builds the due-date popup entries. Today, tomorrow and next week are each computed from a fresh
 * Calendar after resetTimeOfDay and labeled with a localized name plus a short weekday. A final
 * entry for picking a date and time carries ScheduleTime.ImmediateTime instead of a timestamp.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DueDateMenuProvider(private val context: Context) {
    /**
     * Pattern "E" gives the abbreviated weekday name in the default locale, such as "Mon" in
     * English.
     */
    private val formatter = SimpleDateFormat("E", Locale.getDefault())

    fun getDateOptions(): List<PopupTitle> {
        val list = mutableListOf<PopupTitle>()

        val todayMillis = getTodayMillis()
        val todayDay = formatter.format(Date(todayMillis))
        list.add(
            PopupTitle(
                context.getLocalizedString(R.string.today) + " ($todayDay)",
                ScheduleTime.SpecificTime(todayMillis)
            )
        )
        val tomorrowMillis = getTomorrowMillis()
        val tomorrowDay = formatter.format(Date(tomorrowMillis))
        list.add(
            PopupTitle(
                context.getLocalizedString(R.string.tomorrow) + " ($tomorrowDay)",
                ScheduleTime.SpecificTime(tomorrowMillis)
            )
        )
        val nextWeekMillis = getNextWeekMillis()
        val nextWeekDay = formatter.format(Date(nextWeekMillis))
        list.add(
            PopupTitle(
                context.getLocalizedString(R.string.next_week) + " ($nextWeekDay)",
                ScheduleTime.SpecificTime(nextWeekMillis)
            )
        )
        // This last entry has no weekday suffix because it holds no fixed time.
        list.add(
            PopupTitle(
                context.getLocalizedString(R.string.pick_date_time),
                ScheduleTime.ImmediateTime
            )
        )

        return list
    }

    fun getTodayMillis(): Long {
        val cal = Calendar.getInstance()
        cal.resetTimeOfDay()
        return cal.timeInMillis
    }

    fun getTomorrowMillis(): Long {
        val cal = Calendar.getInstance()
        cal.resetTimeOfDay()
        cal.add(Calendar.DATE, 1)
        return cal.timeInMillis
    }

    fun getNextWeekMillis(): Long {
        val cal = Calendar.getInstance()
        cal.resetTimeOfDay()

        cal.add(Calendar.DATE, 7)
        // Setting DAY_OF_WEEK stays inside the current week, so the result is the first day of
        // next week. Example with Sunday first: Wed 10 becomes Wed 17, then Sun 14. With Monday
        // first it becomes Mon 15.
        cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)

        return cal.timeInMillis
    }
}
