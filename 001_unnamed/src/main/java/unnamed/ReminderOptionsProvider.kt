/*
 * Builds the reminder popup choices from the current clock: later today, tomorrow and next week.
 * Each choice carries a label with its time and its epoch millis, and a last entry asks for a
 * custom date and time. The calendar helpers create a fresh Calendar on each call, so the times
 * reflect the moment getReminderOptions runs.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ReminderOptionsProvider(private val context: Context) {

    fun getReminderOptions(): List<PopupTitle> {
        val reminderOptions = mutableListOf<PopupTitle>()

        // The label is the localized text followed by the time, for example " (17:00)".
        getLaterTodayCalendar().run {
            reminderOptions.add(
                PopupTitle(
                    context.getLocalizedString(R.string.later_today) +
                            " (${timeFormat.format(time)})",
                    ScheduleTime.SpecificTime(timeInMillis)
                )
            )
        }

        getTomorrowCalendar().run {
            reminderOptions.add(
                PopupTitle(
                    context.getLocalizedString(R.string.tomorrow) +
                            " (${timeFormat.format(time)})",
                    ScheduleTime.SpecificTime(timeInMillis)
                )
            )
        }

        getNextWeekCalendar().run {
            reminderOptions.add(
                PopupTitle(
                    context.getLocalizedString(R.string.next_week) +
                            " (${dateTimeFormat.format(time)})",
                    ScheduleTime.SpecificTime(timeInMillis)
                )
            )
        }

        // ImmediateTime carries no time; this last entry is the one that asks for a custom choice.
        reminderOptions.add(
            PopupTitle(
                context.getLocalizedString(R.string.pick_date_time),
                ScheduleTime.ImmediateTime
            )
        )

        return reminderOptions
    }

    /**
     * Minutes and seconds are cleared before adding hours, so 14:40 becomes 17:00; past 21:00 the
     * add rolls over into the next day.
     */
    fun getLaterTodayCalendar(): Calendar = Calendar.getInstance()
        .apply {
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            add(Calendar.HOUR_OF_DAY, 3)
        }

    fun getTomorrowCalendar(): Calendar = Calendar.getInstance()
        .apply {
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.HOUR_OF_DAY, 9)
            add(Calendar.DAY_OF_MONTH, 1)
        }

    /**
     * After moving seven days ahead, DAY_OF_WEEK is set to the calendar's firstDayOfWeek, so the
     * reminder falls at 09:00 on that weekday.
     */
    fun getNextWeekCalendar(): Calendar = Calendar.getInstance()
        .apply {
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.HOUR_OF_DAY, 9)
            add(Calendar.DAY_OF_MONTH, 7)
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        }

    /**
     * HH:mm is a 24-hour clock, such as "09:00"; dateTimeFormat adds the short weekday name in the
     * default locale.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val dateTimeFormat = SimpleDateFormat("EEE HH:mm", Locale.getDefault())
}
