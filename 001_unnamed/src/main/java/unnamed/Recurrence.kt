/*
 * Computes the next occurrence time of a repeating event. Simple adds a fixed span for daily and
 * weekly frequencies and one calendar month for monthly; any other frequency goes to
 * Unreachable.fail().
 */
package unnamed

import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize

sealed class Recurrence(
    open val type: RecurrenceFrequency
) : Parcelable {

    abstract fun nextTimeAfter(currentTime: Long): Long

    @Parcelize
    data class Simple(
        override val type: RecurrenceFrequency
    ) : Recurrence(type) {

        override fun nextTimeAfter(currentTime: Long): Long =
            when (type) {
                // one day in milliseconds
                RecurrenceFrequency.DAILY -> currentTime + 86400000L
                // one week in milliseconds
                RecurrenceFrequency.WEEKLY -> currentTime + 604800000L
                // Calendar arithmetic follows the real month lengths, so starting from January 31
                // the result falls on the last day of February.
                RecurrenceFrequency.MONTHLY -> calendarFromMillis(currentTime).apply {
                    add(Calendar.MONTH, 1)
                }.timeInMillis
                else -> Unreachable.fail()
            }
    }
}
