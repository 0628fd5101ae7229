/*
 * Builds a due or reminder label for a Calendar. Today and tomorrow show a localized word plus the
 * time of day. Other days use a fixed weekday, month, day and 24-hour pattern. withPrefix wraps
 * the result in a localized due or reminder phrase.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateLabelFormatter(private val context: Context) {

    fun formatDueLabel(
        calendar: Calendar,
        forReminder: Boolean,
        withPrefix: Boolean = false
    ): String {
        val now = Calendar.getInstance()
        // Days are matched on both year and day of year. On the last day of a year, add rolls
        // tomorrow into the next year, and the year check keeps it from matching an early day of
        // the current year.
        val tomorrow = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
        val base = when {
            calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) -> {
                val time = TimeOfDay.of(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
                "${context.getLocalizedString(R.string.today)}, $time"
            }
            calendar.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR) -> {
                val time = TimeOfDay.of(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
                "${context.getLocalizedString(R.string.tomorrow)}, $time"
            }
            else -> dateTimeFormat.format(calendar.time)
        }
        return when {
            withPrefix.not() -> base
            forReminder -> context.getLocalizedString(R.string.reminder_on_date, base)
            else -> context.getLocalizedString(R.string.due_specific_date, base)
        }
    }

    /**
     * Built once per formatter, using the default locale at construction time.
     */
    private val dateTimeFormat = SimpleDateFormat("EEE, MMM dd, HH:mm", Locale.getDefault())
}
