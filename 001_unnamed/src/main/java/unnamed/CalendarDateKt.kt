package unnamed

import java.util.Calendar

/**
 * Copies the three fields as given, with no offset applied to month.
 */
fun Calendar.toDateFields() = CalendarDate(
    month = month,
    day = dayOfMonth,
    year = year
)
