/*
 * Extension helpers that read and write single Calendar fields and step to neighbouring months.
 * The setters change the receiver in place, while nextMonth and previousMonth change a clone and
 * leave the receiver as it was.
 */
package unnamed

import java.util.Calendar

internal fun Calendar.getYear() = get(Calendar.YEAR)

internal fun Calendar.setYear(value: Int) {
    set(Calendar.YEAR, value)
}

/**
 * Calendar months are zero-based, so January reads as 0.
 */
internal fun Calendar.getMonth() = get(Calendar.MONTH)

internal fun Calendar.setMonth(value: Int) {
    set(Calendar.MONTH, value)
}

internal fun Calendar.getDayOfMonth() = get(Calendar.DAY_OF_MONTH)

internal fun Calendar.setDayOfMonth(value: Int) {
    set(Calendar.DAY_OF_MONTH, value)
}

internal fun Calendar.getDayOfWeek() = get(Calendar.DAY_OF_WEEK).findDayByValue()

internal fun Calendar.getTotalDaysInMonth() = getActualMaximum(Calendar.DAY_OF_MONTH)

/**
 * Clamps to the first day, so January 31 becomes February 1 on the copy.
 */
internal fun Calendar.nextMonth() = (clone() as Calendar).apply {
    add(Calendar.MONTH, 1)
    set(Calendar.DAY_OF_MONTH, 1)
}

/**
 * Inside apply the month length is read from the clone, so March 15 becomes February 28, or 29 in
 * a leap year.
 */
internal fun Calendar.previousMonth() = (clone() as Calendar).apply {
    add(Calendar.MONTH, -1)
    set(Calendar.DAY_OF_MONTH, getTotalDaysInMonth())
}
