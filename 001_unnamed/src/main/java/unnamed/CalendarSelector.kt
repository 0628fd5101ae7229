package unnamed

import java.util.Calendar

/**
 * Abstract interface for calendar date selection.
 */
internal interface CalendarSelector {

    /**
     * Get selected dates
     */
    fun getSelectedDates(): List<Calendar>

    /**
     * Get start date of calendar
     */
    fun getStartDate(): Calendar

    /**
     * Get last date of calendar
     */
    fun getEndDate(): Calendar

    /**
     * Get the state of the given date relative to the selection.
     * @param selectedDate the date to check.
     */
    fun getDateState(selectedDate: Calendar): DateState

    /**
     * Check whether the date is selected
     */
    fun isDateSelected(date: Calendar): Boolean

    /**
     * Clear all selected dates
     */
    fun clearSelection()

    /**
     * Sets both bounds in one call, so start and end change together.
     */
    fun setRange(startDate: Calendar, endDate: Calendar)

    /**
     * State of a date relative to the selection.
     */
    enum class DateState {
        // START_END_SAME is kept apart from START_DATE and LAST_DATE for a date that is both the
        // first and the last of the selection.
        UNKNOWN,

        START_DATE,

        LAST_DATE,

        START_END_SAME,

        IN_SELECTED_RANGE
    }
}
