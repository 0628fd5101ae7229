package unnamed

import java.util.Calendar

/**
 * A day of the in-app month calendar (CalendarController, its min/max range in tsa.kt). [month] is
 * 0-based like Calendar.MONTH - no offset is applied. Not the same thing as [CalendarDate], the
 * threetenbp LocalDate the reports use.
 */
data class PickerDate(val month: Int, val day: Int, val year: Int) : Comparable<PickerDate> {

    /** A fresh Calendar at the start of this day (local zone). */
    val calendar: Calendar
        get() = Calendar.getInstance().apply {
            clear()
            set(year, month, day)
        }

    /** Earlier days sort first: by year, then month, then day. */
    override fun compareTo(other: PickerDate): Int =
        compareValuesBy(this, other, PickerDate::year, PickerDate::month, PickerDate::day)
}
