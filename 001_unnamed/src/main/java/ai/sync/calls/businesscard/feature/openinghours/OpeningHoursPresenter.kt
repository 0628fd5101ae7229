/*
 * Keeps a week of opening hours as a map from day to a schedule (an enabled flag plus an ordered
 * set of time slots) and publishes it as a flat list of rows on rowsObservable. The map starts
 * from the args selection or a default weekday schedule. Each accepted edit, from a day checkbox,
 * a remove or add item, or a time picker, mutates the map in place and then calls refreshRows. New
 * or changed slots are first checked by getTimeSlotError and then folded into the day's set by
 * mergeTimeSlot, which joins overlaps and sorts by start. saveState and restoreState carry the map
 * across a Bundle under one key.
 */
package ai.sync.calls.businesscard.feature.openinghours

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.businesscard.data.DayOfWeek
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.EditText
import com.tormetia.leader.R
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import java.util.EnumMap
import java.util.LinkedHashSet
import org.threeten.bp.format.DateTimeParseException
import unnamed.BaseParcelable
import unnamed.CreateItem
import unnamed.DateType
import unnamed.DayHeaderTimeSlot
import unnamed.SelectableTimes as DaySchedule
import unnamed.ItemCheckListener
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.OnItemClickListener
import unnamed.PatternFormatter
import unnamed.RemoveItem
import unnamed.TimeChangeParam
import unnamed.TimeOfDay
import unnamed.TimePickerDialogBinding
import unnamed.TimeSlot
import unnamed.TimeSlot2
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.datetime.timePicker
import unnamed.inflater
import unnamed.setSafeClickListener
import unnamed.showErrorDialog

class OpeningHoursPresenter(private val context: Context, private val args: OpeningHoursActivity.Args?) : ItemCheckListener<DayHeaderTimeSlot>, OnItemClickListener<Any> {

    /**
     * Uses the args selection unless it is null or empty, otherwise the defaults. rangeByDay
     * starts as this same map object, so in-place edits to its schedules show here too until
     * restoreState replaces rangeByDay.
     */
    val initialRangeByDay = if (args?.selected.isNullOrEmpty()) {
        getDefaultRangeByDay()
    } else
        args?.selected!!
    /**
     * Emits a day's ordinal when unchecking that day is refused because it was the last enabled
     * one.
     */
    val clicks = PublishSubject.create<Int>()
    /**
     * A BehaviorSubject, so a subscriber that arrives late still gets the latest rows.
     */
    val rowsObservable = BehaviorSubject.create<List<BaseParcelable>>()
    var rangeByDay = initialRangeByDay

    /**
     * Runs after the property initializers above, so the first rows are pushed as soon as the
     * presenter is built.
     */
    init {
        refreshRows()
    }

    override fun onItemChecked(item: DayHeaderTimeSlot, checked: Boolean) {
        // The !! requires that the map holds every day that can appear in a row.
        val daySchedule = rangeByDay[item.timeItem.day]!!
        daySchedule.enabled = checked
        if (checked) {
            // A day checked with no times gets one default slot, so its header row has a time to
            // show.
            if (daySchedule.times.isEmpty()) {
                daySchedule.times.add(TimeSlot())
            }
        } else {
            // isEnabled is already false here, so this is true when the day just unchecked was the
            // last enabled one. That day is then enabled again, keeps its times and its ordinal is
            // emitted on clicks.
            if (allDaysUnavailable(rangeByDay)) {
                daySchedule.enabled = true
                clicks.onNext(item.timeItem.day.ordinal)
            } else {
                daySchedule.times.clear()
            }
        }
        refreshRows()
    }

    fun saveState(outState: Bundle) {
        // The map is copied into a HashMap, but the schedules inside it are the same objects.
        outState.putSerializable("key-view-state", HashMap(rangeByDay))
    }

    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            val serializable = getSerializable("key-view-state")
            if (serializable != null) {
                // Converting back to an EnumMap makes buildRows iterate in enum declaration order
                // again.
                rangeByDay = (serializable as HashMap<DayOfWeek, DaySchedule>).toMap(EnumMap(DayOfWeek::class.java))
                refreshRows()
            }
        }
    }

    fun onTimeChanged(timeOfDay: TimeOfDay?, timeChangeParam: TimeChangeParam) {
        val day = timeChangeParam.day
        val oldTime = timeChangeParam.oldTimeItem
        val daySchedule = rangeByDay[day]!!
        // Example for START: old 10:00–18:00 with new start 19:00 becomes 19:00–20:00. If adding
        // the hour lands on hour 0, the end is set to 23:59 instead. A new start equal to the old
        // end is not after it, so it gives a zero-length slot, which the check below rejects.
        val newTime = when (timeChangeParam.dateType) {
            DateType.START -> {
                if (timeOfDay!!.isAfter(oldTime!!.endTime)) {
                    val newEndTime = timeOfDay.plusHours(1)
                    // keep the end time within the same day
                    TimeSlot(timeOfDay, if (newEndTime.hour == 0) TimeOfDay.of(23, 59) else newEndTime)
                } else
                    TimeSlot(timeOfDay, oldTime.endTime)
            }
            // Only the end changes; an end at or before the start is rejected below.
            DateType.END -> TimeSlot(oldTime!!.startTime, timeOfDay!!)
        }
        val error = getTimeSlotError(context, newTime)
        // On error the day keeps its old slot untouched and no rows are emitted.
        if (error != null) {
            showErrorDialog(context, error, R.style.MaterialAlertDialog)
            return
        }
        // The old slot is removed first so that it is not merged with its own replacement.
        daySchedule.times.remove(oldTime)
        mergeTimeSlot(newTime, daySchedule.times)
        refreshRows()
    }

    override fun onItemClicked(item: Any) {
        // Items of any other type are ignored.
        if (item is RemoveItem<*>) {
            removeTimeSlot(item.item as TimeSlot2)
        } else if (item is CreateItem<*>) {
            showNewTimeDialog(item.item as DayOfWeek)
        } else if (item is TimeChangeParam) {
            MaterialDialog(context).show {
                timePicker { _, datetime ->
                    val newTime = TimeOfDay.of(
                            datetime.get(Calendar.HOUR_OF_DAY),
                            datetime.get(Calendar.MINUTE)
                    )
                    onTimeChanged(newTime, item)
                }
            }
        }
    }

    fun refreshRows() {
        rowsObservable.onNext(buildRows(rangeByDay))
    }

    /**
     * Each day gives one header row carrying its enabled flag and first slot (null when it has
     * none), followed by one row per further slot. Example: MON with 09:00–12:00 and 14:00–18:00
     * gives a header with 09:00–12:00 and one row with 14:00–18:00.
     */
    fun buildRows(rangeByDay: EnumMap<DayOfWeek, DaySchedule>) = mutableListOf<BaseParcelable>().apply {
        rangeByDay.entries.forEach {
            add(DayHeaderTimeSlot(it.value.enabled, TimeSlot2(it.key, it.value.times.firstOrNull())))
            it.value.times.forEachIndexed { i, d: TimeSlot ->
                if (i > 0) {
                    add(TimeSlot2(it.key, d))
                }
            }
        }
    }

    fun removeTimeSlot(it: TimeSlot2) {
        // Removing a day's last slot leaves it with no times but does not change its enabled flag.
        rangeByDay[it.day]!!.times.remove(it.time)
        refreshRows()
    }

    /**
     * Fields start at 10:00 and 18:00. The time button fills the focused field, or the start field
     * when neither is focused. OK parses both fields, validates, merges and enables the day.
     */
    fun showNewTimeDialog(dayOfWeek: DayOfWeek): MaterialDialog {
        val dialog = MaterialDialog(context)
        val view = dialog.context.inflater.inflate(R.layout.item_opening_hours_new_time, null)
        with(TimePickerDialogBinding.bind(view)) {
            dialog.title(text = dayOfWeek.getDayFullName(dialog.context))
            startTimeEditText.setText(defaultStartTime.toString())
            endTimeEditText.setText(defaultEndTime.toString())
            timeButton.setSafeClickListener {
                root.post {
                    val startTime = startTimeEditText.isFocused
                    val endTime = endTimeEditText.isFocused
                    MaterialDialog(context).show {
                        timePicker { dialogTimePicker, datetime ->
                            if (dialog.isShowing) {
                                // Written with the same pattern that parseTimeText reads back.
                                val time = DateFormat.format("kk:mm", datetime.time)
                                when {
                                    startTime -> startTimeEditText.setText(time)
                                    endTime -> endTimeEditText.setText(time)
                                    else -> startTimeEditText.setText(time)
                                }
                            }
                        }
                    }
                }
            }
            okButton.setSafeClickListener {
                val startTime = startTimeEditText.parseTimeText()

                val endTime = endTimeEditText.parseTimeText()
                // Blank or unparseable text shows an error and leaves the dialog open.
                if (startTime == null || endTime == null) {
                    showErrorDialog(dialog.context, dialog.context.getString(R.string.invalide_time), R.style.MaterialAlertDialog)
                    return@setSafeClickListener
                }
                val newTime = TimeSlot(startTime!!, endTime!!)
                val error = getTimeSlotError(dialog.context, newTime)
                if (error != null) {
                    showErrorDialog(dialog.context, error, R.style.MaterialAlertDialog)
                    return@setSafeClickListener
                }
                val daySchedule = rangeByDay[dayOfWeek]!!
                mergeTimeSlot(newTime, daySchedule.times)
                // Adding a slot turns the day on even if it was unchecked.
                daySchedule.enabled = true
                refreshRows()
                dialog.dismiss()
            }
            cancelButton.setOnClickListener {
                dialog.dismiss()
            }
            dialog.customView(view = view)
        }
        dialog.show()
        return dialog
    }

    /**
     * merge timeSlot to existing time ranges
     */
    fun mergeTimeSlot(newTime: TimeSlot, daySchedule: LinkedHashSet<TimeSlot>) {
        // Iterates the original set while removing from this copy. newTime is widened in place, so
        // later comparisons use the range grown by earlier ones. Example: existing 09:00–11:00 and
        // 14:00–16:00 with new 10:00–15:00; the first match gives 09:00–15:00, the second
        // stretches the end to 16:00, and only 09:00–16:00 remains. Touching ranges join too:
        // 11:00–12:00 next to 09:00–11:00 becomes 09:00–12:00.
        val resultTimes = mutableListOf<TimeSlot>().apply {
            addAll(daySchedule)
        }
        daySchedule.forEach {
            when {
                // An existing slot lying fully inside the new one is dropped.
                newTime.startTime <= it.startTime && newTime.endTime >= it.endTime -> {
                    // не добавлять, т.к. совпадение
                    resultTimes.remove(it)
                }
                newTime.startTime >= it.startTime && newTime.startTime <= it.endTime -> {
                    // начало - расширить начало
                    newTime.startTime = it.startTime
                    if (newTime.endTime < it.endTime) {
                        newTime.endTime = it.endTime
                    }
                    resultTimes.remove(it)
                }
                newTime.endTime >= it.startTime && newTime.endTime <= it.endTime -> {
                    // конец - расширить конец
                    newTime.endTime = it.endTime
                    resultTimes.remove(it)
                }
            }
        }
        resultTimes.add(newTime)
        if (resultTimes.size > 1) {
            resultTimes.sortWith(TimeSlotComparator())
        }
        // Writes back into the caller's own set, so the day schedule sees the result.
        daySchedule.clear()
        daySchedule.addAll(resultTimes)
    }


    companion object {
        val defaultStartTime = TimeOfDay.of(10, 0)
        val defaultEndTime = TimeOfDay.of(18, 0)

        /**
         * Monday to Friday are enabled and the weekend is disabled, each day with one default
         * slot.
         */
        fun getDefaultRangeByDay(): EnumMap<DayOfWeek, DaySchedule> = hashMapOf(
                DayOfWeek.MON to DaySchedule(linkedSetOf(TimeSlot()), true),
                DayOfWeek.TUE to DaySchedule(linkedSetOf(TimeSlot()), true),
                DayOfWeek.WED to DaySchedule(linkedSetOf(TimeSlot()), true),
                DayOfWeek.THU to DaySchedule(linkedSetOf(TimeSlot()), true),
                DayOfWeek.FRI to DaySchedule(linkedSetOf(TimeSlot()), true),
                DayOfWeek.SAT to DaySchedule(linkedSetOf(TimeSlot()), false),
                DayOfWeek.SUN to DaySchedule(linkedSetOf(TimeSlot()), false))
                .toMap(EnumMap(DayOfWeek::class.java))

        /**
         * Equal bounds count as an error, so 10:00–10:00 is rejected just like 18:00–10:00.
         */
        fun getTimeSlotError(context: Context, timeSlot: TimeSlot) =
                if (timeSlot.startTime == timeSlot.endTime || timeSlot.startTime.isAfter(timeSlot.endTime)) {
                    context.getString(R.string.start_after_end_error)
                } else null

        /**
         * Also true for an empty map.
         */
        fun allDaysUnavailable(availableDays: EnumMap<DayOfWeek, DaySchedule>) = availableDays.values.none { it.enabled }

        /**
         * Returns null for blank text and for text that fails to parse, logging the parse failure
         * as a warning.
         */
        fun EditText.parseTimeText(): TimeOfDay? {
            val text = text.toString()
            if (text.isBlank()) {
                return null
            }
            return try {
                TimeOfDay.parse(text, PatternFormatter.ofPattern("kk:mm"))
            } catch (e: DateTimeParseException) {
                HttpTelemetry.ErrorLogger.instance.logWarning("TIME", "Error", e)
                null
            }
        }
    }
}
