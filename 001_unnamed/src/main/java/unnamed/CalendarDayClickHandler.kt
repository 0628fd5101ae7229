/*
 * Handles a tap on a day in a DateRangeMonthView. Nothing happens unless the view's style is
 * enabled. If the style is also selectable, a time picker opens and DateRangeTimeCallback later
 * passes the date on. Otherwise the date goes straight to DateRangeMonthView.b.
 */
package unnamed

import android.view.View
import com.archit.calendardaterangepicker.customviews.DateRangeMonthView
import java.util.Calendar

class CalendarDayClickHandler(private val calendarView: DateRangeMonthView) : CalendarDateSelectionListener {
    override fun onDateSelected(
        selectedView: View,
        date: Calendar,
    ) {
        if (calendarView.calendarStyleAttr.isEnabled) {
            if (calendarView.calendarStyleAttr.isSelectable) {
                TimePickerDialog2(
                    calendarView.context,
                    calendarView.context.getString(R.string.time_picker_title_end),
                    callback = DateRangeTimeCallback(date, calendarView),
                )
                    .showWithCurrentTime()
            } else {
                DateRangeMonthView.b(calendarView, date)
            }
        }
    }
}
