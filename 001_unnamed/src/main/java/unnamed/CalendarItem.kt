/*
 * Models calendar grid cells: either a weekday header or a day within a month snapshot.
 */
package unnamed

sealed class CalendarItem {
    data class WeekHeader(val dayOfWeek: DayOfWeek) : CalendarItem()
    data class DayOfMonth(
        val dayOfWeek: DayOfWeek,
        val month: MonthSnapshot,
        val date: Int = -1,
        val isSelected: Boolean = false,
    ) : CalendarItem()
}
