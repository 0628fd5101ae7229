/*
 * Builds the rows of a call log board: addDateHeaders puts a DateItem before each run of same-day
 * calls, and buildItemsForPermissions picks extra rows from the permission flags and splices them
 * in through mergeWithDividers. The remaining helpers are date tests on the default Calendar, with
 * isSameDay driving the grouping, plus a filter over LocalCall.
 */
package unnamed

import android.text.format.DateUtils
import java.util.Calendar
import java.util.Date

object CallLogDateGrouper {
    /**
     * A header is added whenever a call's day differs from the previous call's, so a day gets one
     * header only if its calls are adjacent in the input.
     */
    fun addDateHeaders(callLogs: List<BoardItem.CallItem>): List<BoardItem> {
        // Empty input is returned as the same empty list, with no header.
        if (callLogs.isEmpty()) {
            return callLogs
        }
        val resultList = mutableListOf<BoardItem>()
        val firstCall = callLogs.first()
        val firstDate = firstCall.timestamp.toDate()
        // Seeding previousDate with the first call's date makes the loop's first comparison
        // same-day, so the header added below is not repeated. For example, calls at 9:00 and
        // 18:00 on day 1 and 10:00 on day 2 give [Date1, c1, c2, Date2, c3].
        var previousDate = firstDate
        resultList += BoardItem.DateItem(firstDate)

        callLogs.forEach { item ->
            val date = item.timestamp.toDate()
            if (!isSameDay(previousDate, date)) {
                resultList += BoardItem.DateItem(date)
            }
            previousDate = date
            resultList += item
        }
        return resultList
    }

    fun mergeWithDividers(items: List<BoardItem>,
                          itemsToAdd: List<BoardItem>,
                          addDivider: Boolean = true): List<BoardItem> {
        // With a non-empty list, itemsToAdd goes right after a leading DateItem: [Date(d), A, B]
        // plus [X] gives [Date(d), X, A, B]. If the first row is anything else, items is returned
        // and itemsToAdd is dropped.
        if (items.isNotEmpty()) {
            val divider = items.first()
            return if (divider is BoardItem.DateItem) {
                // minus removes the first element equal to divider, which is the leading header
                // itself.
                listOf(divider) + itemsToAdd + items.minus(divider)
            } else {
                items
            }
        } else {
            // With no existing rows, EndItem is prepended unless addDivider is false.
            return if (addDivider) {
                listOf(BoardItem.EndItem) + itemsToAdd
            } else {
                itemsToAdd
            }
        }
    }

    fun buildItemsForPermissions(items: List<BoardItem>,
                                 hasCallLogPermission: Boolean,
                                 hasContactsPermission: Boolean,
                                 isLoadingAfterPermissionGranted: Boolean): List<BoardItem> {
        // Branch order matters: both permissions missing is tested first, so it yields LoadingItem
        // then ErrorItem instead of falling into a single-permission branch. The loading flag only
        // counts once both permissions are held.
        return when {
            !hasCallLogPermission && !hasContactsPermission -> {
                val itemsToAdd = listOf(BoardItem.LoadingItem, BoardItem.ErrorItem)
                mergeWithDividers(items, itemsToAdd)
            }
            !hasCallLogPermission -> {
                mergeWithDividers(items, listOf(BoardItem.LoadingItem))
            }
            !hasContactsPermission -> {
                mergeWithDividers(items, listOf(BoardItem.ErrorItem))
            }
            isLoadingAfterPermissionGranted -> {
                mergeWithDividers(items, listOf(BoardItem.HeaderItem), false)
            }
            else -> {
                items
            }
        }
    }

    /**
     * With filterOut true, calls whose isDoNotShowContact is set are dropped; with false the input
     * list is returned.
     */
    fun filterItems(items: List<LocalCall>, filterOut: Boolean = true): List<LocalCall> {
        return if (filterOut) {
            items.filter { item -> !item.isDoNotShowContact }
        } else {
            items
        }
    }

    /**
     * Both week number and year must match, and WEEK_OF_YEAR follows the default Calendar's locale
     * rules for the first day of the week.
     */
    fun isSameWeek(date: Date): Boolean {
        val now = Calendar.getInstance()
        val currentWeek = now[Calendar.WEEK_OF_YEAR]
        val currentYear = now[Calendar.YEAR]
        val calendar = Calendar.getInstance()
        calendar.time = date
        val week = calendar[Calendar.WEEK_OF_YEAR]
        val year = calendar[Calendar.YEAR]
        return currentWeek == week && currentYear == year
    }

    /**
     * dayOfWeek takes Calendar constants such as Calendar.MONDAY and is compared with the date's
     * weekday in the default time zone.
     */
    fun isDayOfWeek(dayOfWeek: Int, date: Date): Boolean {
        return Calendar.getInstance().apply {
            time = date
        }[Calendar.DAY_OF_WEEK] == dayOfWeek
    }

    fun isFriday(date: Date): Boolean {
        return isDayOfWeek(Calendar.FRIDAY, date)
    }

    fun isMonday(date: Date): Boolean {
        return isDayOfWeek(Calendar.MONDAY, date)
    }

    /**
     * Comparing day-of-year together with year keeps the same day of different years apart.
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2
        return cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR] &&
                cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
    }

    fun isSaturday(date: Date): Boolean {
        return isDayOfWeek(Calendar.SATURDAY, date)
    }

    fun isSunday(date: Date): Boolean {
        return isDayOfWeek(Calendar.SUNDAY, date)
    }

    fun isThursday(date: Date): Boolean {
        return isDayOfWeek(Calendar.THURSDAY, date)
    }

    fun isToday(date: Date): Boolean {
        return DateUtils.isToday(date.time)
    }

    fun isTuesday(date: Date): Boolean {
        return isDayOfWeek(Calendar.TUESDAY, date)
    }

    fun isWednesday(date: Date): Boolean {
        return isDayOfWeek(Calendar.WEDNESDAY, date)
    }

    /**
     * Subtracting one day from now carries across year boundaries. On January 1 it gives December
     * 31 of the previous year, and both fields must then match that date.
     */
    fun isYesterday(date: Date): Boolean {
        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return yesterday[Calendar.YEAR] == calendar[Calendar.YEAR] && yesterday[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR]
    }
}
