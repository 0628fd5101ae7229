package unnamed

import java.util.Calendar

/**
 * A day of the week as the month calendar lays it out; value is the Calendar.DAY_OF_WEEK number.
 */
enum class DayOfWeek(val value: Int) {
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY),
}
