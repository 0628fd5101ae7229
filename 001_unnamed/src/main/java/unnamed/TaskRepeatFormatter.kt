/*
 * Turns a task's recurrence into a localized label. Simple daily, weekly or monthly recurrences
 * map to their string resources, and any other Recurrence kind yields an empty string.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R

class TaskRepeatFormatter(private val context: Context) {
    fun getRepeatLabel(taskRepeat: Recurrence): String {
        if (taskRepeat is Recurrence.Simple) {
            val frequency = taskRepeat.type
            return when (frequency) {
                RecurrenceFrequency.DAILY -> context.getLocalizedString(R.string.daily)
                RecurrenceFrequency.WEEKLY -> context.getLocalizedString(R.string.weekly)
                RecurrenceFrequency.MONTHLY -> context.getLocalizedString(R.string.monthly)
            }
        }
        return ""
    }
}
