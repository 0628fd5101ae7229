/*
 * Day-of-week helpers for listing a week from a given day, looking up a day by its value, and
 * stepping to the next day.
 */
package unnamed

import unnamed.DayOfWeek.*

fun DayOfWeek.weekStartingFrom(): List<DayOfWeek> {
    val days = mutableListOf<DayOfWeek>()
    (value..SATURDAY.value).forEach { days.add(it.findDayByValue()) }
    (SUNDAY.value..value.dec()).forEach { days.add(it.findDayByValue()) }
    return days
}

fun Int.findDayByValue() = DayOfWeek.values().single { it.value == this }

fun DayOfWeek.nextDay() = when (this) {
    SUNDAY -> MONDAY
    MONDAY -> TUESDAY
    TUESDAY -> WEDNESDAY
    WEDNESDAY -> THURSDAY
    THURSDAY -> FRIDAY
    FRIDAY -> SATURDAY
    SATURDAY -> SUNDAY
}
