/*
 * Keeps the selected date and the displayed month of a date picker, and pushes every change out
 * through the constructor callbacks. The selection (selectedDate and selectedCalendar) changes
 * only through setSelection, and the shown month (currentMonth and monthModel) only through
 * setMonthState. renderCalendar reads both with non-null assertions, so setSelectedDate or
 * selectDefault must run before month navigation or day selection. Dates outside DateRange never
 * reach listeners.
 */
package unnamed

import java.util.Calendar

internal class CalendarController(
    private val vibrator: VibratorHelper,
    private val minMaxController: DateRange,
    private val renderHeaders: (Calendar, Calendar) -> Unit,
    private val renderMonthItems: (List<CalendarItem>) -> Unit,
    private val goBackVisibility: (Boolean) -> Unit,
    private val goForwardVisibility: (Boolean) -> Unit,
    private val switchToDaysOfMonthMode: () -> Unit,
    private val getNow: () -> Calendar = { Calendar.getInstance() }
) {

    private var selectedDate: PickerDate? = null
    var selectedCalendar: Calendar? = null
        private set
    private var currentMonth: MonthSnapshot? = null
    private var monthModel: MonthModel? = null

    private val selectionListeners = mutableListOf<(Calendar, Calendar) -> Unit>()
    private var isDateSelected = false

    fun getSelectedOrNow() = selectedCalendar ?: getNow()

    // Yields null when the stored selection falls outside the range.
    fun getValidSelection(): Calendar? =
        if (minMaxController.isBeforeMin(selectedDate) || minMaxController.isAfterMax(selectedDate)) null else selectedCalendar

    // Acts only before any selection. It picks today clamped to the range and does not notify
    // listeners; for example, when the maximum is earlier than today, the maximum date is
    // selected.
    fun selectDefault() {
        if (!isDateSelected) {
            val date = getNow()
            val selectedDate = date.toDateFields()

            setSelectedDate(when {
                minMaxController.isAfterMax(selectedDate) -> minMaxController.maxDateCalendar!!
                minMaxController.isBeforeMin(selectedDate) -> minMaxController.minDateCalendar!!
                else -> date
            }, false)
        }
    }

    fun previousMonth() {
        switchToDaysOfMonthMode.invoke()
        // Starts from day 1 of the shown month, so the selected day plays no part in the step; the
        // selection stays unchanged and only the view moves.
        val calendar = dateFor(currentMonth!!, 1).decrementMonth()
        setMonthState(calendar)
        renderCalendar(calendar)
        vibrator.vibrate()
    }

    // The block is evaluated only when a listener exists, and listeners hear only of dates inside
    // the range.
    fun notifySelectionChanged(old: Calendar, block: () -> Calendar) {
        if (selectionListeners.isNotEmpty()) {
            val date = block.invoke()
            val dateFields = date.toDateFields()
            if (!minMaxController.isBeforeMin(dateFields) && !minMaxController.isAfterMax(dateFields)) {
                selectionListeners.forEach { it.invoke(old, date) }
            }
        }
    }

    fun nextMonth() {
        switchToDaysOfMonthMode.invoke()
        val calendar = dateFor(currentMonth!!, 1).incrementMonth()
        setMonthState(calendar)
        renderCalendar(calendar)
        vibrator.vibrate()
    }

    fun renderCalendar(calendar: Calendar) {
        renderHeaders.invoke(calendar, selectedCalendar!!)
        renderMonthItems.invoke(monthModel!!.buildItems(selectedDate!!))
        goBackVisibility.invoke(minMaxController.isNotBeforeMin(calendar))
        goForwardVisibility.invoke(minMaxController.isNotAfterMax(calendar))
    }

    fun selectDay(day: Int) {
        // With a selection present, the day is placed in the shown month and the month state is
        // left alone. Otherwise the day is applied to today's month and the full setSelectedDate
        // path runs.
        when (isDateSelected) {
            true -> {
                val old = getSelectedOrNow()
                dateFor(currentMonth!!, day)
                    .let { d ->
                        setSelection(d.toDateFields())
                        vibrator.vibrate()

                        notifySelectionChanged(old) { d }
                        renderCalendar(d)
                    }
            }
            false -> {
                val date = getNow()
                    .apply { setDayOfMonth(day) }

                setSelectedDate(date)
            }
        }
    }

    // Starts from today and overrides only the fields given, so selectDate(month = m) leaves the
    // year and day at today's values.
    fun selectDate(year: Int? = null, month: Int, selectedDate: Int? = null, notifyListeners: Boolean = true) {
        val date = getNow()
        year?.let { date.setYear(it) }
        date.setMonth(month)
        selectedDate?.let { date.setDayOfMonth(it) }

        setSelectedDate(date, notifyListeners)
    }

    fun setSelectedDate(calendar: Calendar, notifyListeners: Boolean = true) {
        // The old value is read before the selection changes; with nothing selected yet, it is the
        // current time.
        val old = getSelectedOrNow()
        isDateSelected = true

        setSelection(calendar.toDateFields())

        when (notifyListeners) {
            // Listeners get a clone, so changes they make to it leave the calendar used for the
            // month state below untouched.
            true -> notifySelectionChanged(old) { calendar.clone() as Calendar }
            false -> Unit
        }

        // Runs after setSelection because renderCalendar dereferences selectedCalendar and
        // selectedDate.
        setMonthState(calendar)
        renderCalendar(calendar)
    }

    fun selectMonth(month: Int) {
        switchToDaysOfMonthMode.invoke()

        dateFor(currentMonth!!, 1).apply {
            setMonth(month)
            setMonthState(this)

            renderCalendar(this)
            vibrator.vibrate()
        }
    }

    fun setSelection(value: PickerDate?) {
        selectedDate = value
        selectedCalendar = value?.asCalendar()
    }

    fun selectYear(year: Int) {
        // Uses the selected month only when no month is shown yet, and keeps the selected day.
        selectDate(year, currentMonth?.month ?: selectedDate!!.month, selectedDate?.day)
        switchToDaysOfMonthMode.invoke()
    }

    fun setMonthState(calendar: Calendar) {
        currentMonth = calendar.snapshot
        monthModel = MonthModel(calendar)
    }
}
