/*
 * Callbacks for a chosen start date and for a chosen start-and-end range.
 */
package unnamed

import java.util.Calendar

interface DateRangeListener {
    fun onStartDateSelected(startDate: Calendar)
    fun onRangeSelected(startDate: Calendar, endDate: Calendar)
}
