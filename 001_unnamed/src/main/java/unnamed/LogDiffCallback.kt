/*
 * Compares two snapshots of calendar items for DiffUtil, which asks whether two positions hold the
 * same item and then whether its shown contents changed. Week headers match by day of week, and
 * days match by month and date.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class LogDiffCallback(
    private val oldItems: List<CalendarItem>,
    private val newItems: List<CalendarItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int  = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Identity ignores selection, so a day that only becomes selected counts as the same item;
     * different kinds, or any other item type, never match.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            oldItem is CalendarItem.WeekHeader && newItem is CalendarItem.WeekHeader -> {
                oldItem.dayOfWeek == newItem.dayOfWeek
            }

            oldItem is CalendarItem.DayOfMonth && newItem is CalendarItem.DayOfMonth -> {
                oldItem.month == newItem.month && oldItem.date == newItem.date
            }

            else -> false
        }
    }

    /**
     * Adds isSelected for days, so a selection change is reported as a change to one row instead
     * of a removal and an insertion.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            oldItem is CalendarItem.WeekHeader && newItem is CalendarItem.WeekHeader -> {
                oldItem.dayOfWeek == newItem.dayOfWeek
            }

            oldItem is CalendarItem.DayOfMonth && newItem is CalendarItem.DayOfMonth -> {
                oldItem.month == newItem.month && oldItem.date == newItem.date &&
                        oldItem.isSelected == newItem.isSelected
            }

            else -> false
        }
    }
}
