/*
 * Feeds a ViewPager one month page per entry of the manager's selectedDates list, inflating a
 * month view for each position and wiring it to an internal listener. When a month view reports a
 * start date or a completed range, the adapter schedules a refresh 50 ms later and then forwards
 * the event to the outside listener set through setCalendarListener. Because getItemPosition
 * always returns POSITION_NONE, each notifyDataSetChanged makes the pager destroy and re-create
 * every live page, so a refresh redraws the selection in all visible months. setEditable changes
 * the style object shared by all pages and refreshes at once.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.archit.calendardaterangepicker.R
import com.archit.calendardaterangepicker.customviews.DateRangeMonthView
import java.util.Calendar

internal class CalendarPagerAdapter(private val context: Context, calendarDateRangeManager: CalendarDateRangeManager, private val styleAttr: CalendarStyle) : PagerAdapter() {
    private var listener: DateRangeListener? = null
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the adapter, so
     * construction must happen on a looper thread such as the main thread.
     */
    private val handler = Handler()
    private val internalListener = object : DateRangeListener {
        override fun onStartDateSelected(startDate: Calendar) {
            refreshDelayed()
            listener?.onStartDateSelected(startDate)
        }

        override fun onRangeSelected(startDate: Calendar, endDate: Calendar) {
            refreshDelayed()
            listener?.onRangeSelected(startDate, endDate)
        }
    }

    private val manager = calendarDateRangeManager

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getCount(): Int {
        return manager.selectedDates.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Position indexes selectedDates directly; getCount returns its size, so positions stay
        // within range.
        val calendarMonth = manager.selectedDates[position]
        val inflater = LayoutInflater.from(context)
        val linearLayout = inflater.inflate(R.layout.calendar_pager_item, container, false) as ViewGroup
        val month = linearLayout.findViewById(R.id.calendar_month_view) as DateRangeMonthView
        // The page gets a clone moved to day 1: a stored date of 17 March is passed as 1 March
        // with time and month unchanged, and the manager's own Calendar is not modified.
        month.c(styleAttr, normalizeToMonthStart(calendarMonth), manager)
        month.setCalendarListener(internalListener)
        // The pager expects instantiateItem to add the view itself; the returned layout is the key
        // that isViewFromObject compares by identity and destroyItem later removes.
        container.addView(linearLayout)
        return linearLayout
    }

    // Function to normalize calendar to the start of its month
    private fun normalizeToMonthStart(calendar: Calendar): Calendar {
        // Normalize the month to the start and return.
        return (calendar.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, 1)
        }
    }

    override fun destroyItem(collection: ViewGroup, position: Int, `object`: Any) {
        collection.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }


    // Refreshes the pages after a 50 ms delay.
    fun refreshDelayed() {
        // Each call posts its own callback and nothing removes earlier ones, so two events within
        // 50 ms lead to two notifyDataSetChanged calls.
        handler.postDelayed({ notifyDataSetChanged() }, 50)
    }

    fun setCalendarListener(calendarListener: DateRangeListener?) {
        listener = calendarListener
    }


    fun setEditable(isEditable: Boolean){
        // The flag lives on the shared style, so the refresh rebuilds every page with the new
        // setting.
        styleAttr.setHighlighted(isEditable)
        notifyDataSetChanged()
    }

    companion object

}
