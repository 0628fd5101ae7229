/*
 * Holds optional minimum and maximum picker dates and answers whether a calendar or date falls
 * outside them, with an unset bound or a null date counting as no limit. The setters convert a
 * Calendar with toDateFields and then only log a warning, without rejecting, when min is not
 * strictly before max. The classify methods label a date's position against one bound and
 * dereference that bound with !!, so it must be set unless the month is 1.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import java.util.Calendar

class DateRange {

    /**
     * Assigning these directly skips checkMinBeforeMax; null means no bound on that side.
     */
    var maxDate: PickerDate? = null
    var minDate: PickerDate? = null

    /**
     * Tests the date from from.previousMonth(), not from itself; true whenever minDate is null.
     */
    fun isNotBeforeMin(from: Calendar): Boolean {
        return if (minDate != null) !isBeforeMin(from.previousMonth().toDateFields()) else true
    }

    fun isNotAfterMax(from: Calendar): Boolean {
        return if (maxDate != null) !isAfterMax(from.nextMonth().toDateFields()) else true
    }

    fun getMaxDateCalendar(): Calendar? {
        return maxDate?.calendar
    }

    fun getMinDateCalendar(): Calendar? {
        return minDate?.calendar
    }

    fun classifyAgainstMax(date: PickerDate): Int {
        val calendar = date.calendar
        val dayIsLastDayOfMonth = calendar.getDayOfMonth() == calendar.getTotalDaysInMonth()
        // Month 1 is tested first, so a January 31 returns FIRST_DAY_OF_MONTH here, while
        // classifyAgainstMin checks the last day first and returns LAST_DAY_OF_MONTH for it.
        if (date.month == 1) {
            return DayPosition.FIRST_DAY_OF_MONTH
        }

        if (date.month == this.maxDate!!.month + 1) {
            if (date.day == this.maxDate!!.day) {
                if (date.year == this.maxDate!!.year) {
                    return DayPosition.FIRST_DAY_OF_MONTH
                }
            }
        }

        if (dayIsLastDayOfMonth) {
            return DayPosition.LAST_DAY_OF_MONTH
        }

        return DayPosition.OTHER
    }

    fun classifyAgainstMin(date: PickerDate): Int {
        val calendar = date.calendar
        val dayIsLastDayOfMonth = calendar.getDayOfMonth() == calendar.getTotalDaysInMonth()
        if (dayIsLastDayOfMonth) {
            return DayPosition.LAST_DAY_OF_MONTH
        }

        if (date.month == 1) {
            return DayPosition.FIRST_DAY_OF_MONTH
        }

        if (date.month == this.minDate!!.month - 1) {
            if (date.day == this.minDate!!.day) {
                if (date.year == this.minDate!!.year) {
                    return DayPosition.LAST_DAY_OF_MONTH
                }
            }
        }

        return DayPosition.OTHER
    }

    fun isAfterMax(dateRawAdapted: PickerDate?): Boolean {
        val value = dateRawAdapted
        // Only a strict excess counts: a date equal to maxDate gives false.
        return if (value == null || this.maxDate == null || value.compareTo(this.maxDate!!) <= 0) {
            java.lang.Boolean.FALSE
        } else {
            java.lang.Boolean.TRUE
        }
    }

    fun isBeforeMin(dateRawAdapted: PickerDate?): Boolean {
        val value = dateRawAdapted
        return if (value == null || this.minDate == null || value.compareTo(this.minDate!!) >= 0) {
            java.lang.Boolean.FALSE
        } else {
            java.lang.Boolean.TRUE
        }
    }

    fun setMaxDate(date: Calendar) {
        this.maxDate = date.toDateFields()
        checkMinBeforeMax()
    }

    fun setMinDate(date: Calendar) {
        this.minDate = date.toDateFields()
        checkMinBeforeMax()
    }

    fun checkMinBeforeMax() {
        val min = this.minDate
        val max = this.maxDate
        // Equal bounds also warn, since compareTo of 0 passes >= 0; both bounds are kept either
        // way.
        if (min != null && max != null && min.compareTo(max) >= 0) {
            AppLogger.logWarning("DateRange", "Min date must be less than max date.")
        }
    }
}
