/*
 * Receives the time picker's outcome for one tapped date. A picked time goes into the held
 * Calendar, which is then handed to DateRangeMonthView.b, and a cancel calls the view's g.
 */
package unnamed

import com.archit.calendardaterangepicker.customviews.DateRangeMonthView
import java.util.Calendar

class DateRangeTimeCallback(private val calendar: Calendar, private val view: DateRangeMonthView) : TimeSelectionListener {
    override fun onTimeSelected(
        hours: Int,
        mins: Int,
    ) {
        // Changes the caller's Calendar in place, keeping its date, seconds and milliseconds.
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, mins)
        }
        DateRangeMonthView.b(view, calendar)
    }

    override fun onCancel() {
        view.g()
    }
}
