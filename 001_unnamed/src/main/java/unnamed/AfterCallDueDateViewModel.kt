/*
 * Runs the due-date menu for the task held in afterCallTaskUseCase. The menu lists three preset
 * rows and a trailing pick-date action. Clicking a preset opens a time picker at that preset's
 * time. Confirming a future time marks that row Selected and snoozes the task to it. The action
 * opens a picker five minutes ahead; a future pick is inserted as a custom row just before the
 * action. Past times only emit pastDateEvent. A picker must be attached through
 * attachDateTimePicker first, or clicks that open a picker do nothing.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AfterCallDueDateViewModel(
    private val context: Context,
    private val dueDateMenuProvider: DueDateMenuProvider,
    private val taskUseCase: TaskUseCase,
    private val afterCallTaskUseCase: ValueHolder4
): BaseViewModel(), DueDateListener {
    override val title = MutableLiveData<String>()
    override val items = MutableLiveData<List<Choice>>()
    override val navigationEvent = UnitSignal()
    /**
     * Set only through attachDateTimePicker; while it is null, every picker-opening click is
     * ignored.
     */
    var dateTimePicker: TimePickerLauncher? = null
        private set
    val pastDateEvent = UnitSignal()
    /**
     * True once a custom row has been inserted, so the next custom pick replaces it instead of
     * adding another row.
     */
    private var customDateSelected = false
    /**
     * Formats chosen times as short weekday, month and day labels, which replace a row's text once
     * it is picked.
     */
    private val dateFormat = SimpleDateFormat("EEE, MMM dd", Locale.getDefault())

    init {
        // Initial menu: three presets carrying start times from dueDateMenuProvider, then the
        // pick-date action, which stays last in every later update.
        items.value = listOf(
            Choice.NotSelected(
                context.getString(R.string.today),
                dueDateMenuProvider.getTodayMillis()
            ),
            Choice.NotSelected(
                context.getString(R.string.tomorrow),
                dueDateMenuProvider.getTomorrowMillis()
            ),
            Choice.NotSelected(
                context.getString(R.string.next_week),
                dueDateMenuProvider.getNextWeekMillis()
            ),
            Choice.Action(context.getString(R.string.pick_date_time))
        )
    }

    override fun onResume() {
        val queue = afterCallTaskUseCase.value
        // A missing task gives an empty title; a title longer than 30 characters is cut to 30 plus
        // "...", so a 35-character title shows as 33 characters.
        var title = queue?.title ?: ""
        if (title.length > 30) {
            title = title.take(30) + "..."
        }
        this.title.value = context.getString(R.string.due_date_header, title)
    }

    override fun attachDateTimePicker(dateTimePicker: TimePickerLauncher?) {
        this.dateTimePicker = dateTimePicker
    }

    override fun onItemClicked(item: Choice) {

        when (item) {
            is Choice.NotSelected -> {
                showDatePickerForItem(item)
            }
            is Choice.Selected -> {
                clearSelection(item)
            }
            is Choice.Action -> {
                showCustomDatePicker()
            }
            else -> {
                // Reached only for a Choice subtype other than the three handled above.
                Unreachable.report()
            }
        }
    }

    private fun showCustomDatePicker() {
        dateTimePicker?.run {
            // The picker opens five minutes after now, and its result goes to onCustomDatePicked.
            showCurrentTimePicker(
                Calendar.getInstance().apply {
                    this.add(Calendar.MINUTE, 5)
                }, onTimeSetListener = ::onCustomDatePicked
            )
        }
    }

    private fun onCustomDatePicked(time: Calendar) {
        if (time.timeInMillis < System.currentTimeMillis()) {
            pastDateEvent.emit()
        } else {
            val item = Choice.NotSelected(
                dateFormat.format(time.timeInMillis),
                time.timeInMillis
            )
            val oldList = items.value.unwrapItems().toMutableList()
            var index = oldList.lastIndex
            // An earlier custom date sits just before the trailing pick-date action; replace it
            if (customDateSelected) {
                oldList.removeAt(index - 1)
            }
            // With the initial four rows, the first custom pick is inserted at index 3, ahead of
            // the action at index 4. A later pick first removes index 3 and then inserts at index
            // 3 again.
            oldList.add(oldList.lastIndex, item)
            customDateSelected = true
            items.value = oldList
            applyDueDate(item)
        }
    }

    fun showDatePickerForItem(item: Choice.NotSelected) {
        dateTimePicker?.run {
            showPreselectedTimePicker(
                    Calendar.getInstance().apply {
                        this.timeInMillis = item.time
                    },
                    onTimeSetListener = {
                        onTimePickedForItem(item, it)
                    }
            )
        }
    }

    /**
     * A time before now only emits pastDateEvent. Otherwise the preset row is replaced by a
     * Selected row labelled with the formatted time.
     */
    fun onTimePickedForItem(item: Choice.NotSelected, time: Calendar) {
        if (time.timeInMillis < System.currentTimeMillis()) {
            pastDateEvent.emit()
        } else {
            val itemSelected = Choice.Selected(
                    dateFormat.format(time.timeInMillis),
                    time.timeInMillis
            )
            applyCustomDateTime(item, itemSelected)
        }
    }

    /**
     * Clears any earlier selection, marks the picked row, then snoozes the task to the picked
     * time; completion emits navigationEvent. Without a task id, only the list changes.
     */
    fun applyCustomDateTime(
            item: Choice.NotSelected,
            itemSelected: Choice.Selected
    ) {
        items.value = items.value.unwrapItems().replaceElement(item, itemSelected)


        afterCallTaskUseCase.value?.taskId?.let {
            addToCompositeDisposable(
                taskUseCase
                    .snoozeTask(it, itemSelected.time, afterCallTaskUseCase.value!!.workspaceId)
                    .subscribeCompletableComplete { onTaskUpdated() }
            )
        }
    }

    /**
     * Same flow for a newly inserted custom row: it is matched after unwrapping and switched to
     * Selected, and a completed snooze also emits navigationEvent.
     */
    fun applyDueDate(
        item: Choice.NotSelected
    ) {
        items.value = items.value.unwrapItems().replaceElement(item, item.toSelected())

        afterCallTaskUseCase.value?.taskId?.let {
            addToCompositeDisposable(
                taskUseCase
                    .snoozeTask(it, item.time, afterCallTaskUseCase.value!!.workspaceId)
                    .subscribeCompletableComplete { onCustomDateTaskUpdated() }
            )
        }
    }

    /**
     * Maps every Selected row back to NotSelected and treats a null list as empty, so each update
     * starts from an unselected menu.
     */
    fun List<Choice>?.unwrapItems(): List<Choice> {
        return (this ?: emptyList()).map {
            if (it is  Choice.Selected) {
                it.toNotSelected()
            } else {
                it
            }
        }
    }

    /**
     * Unlike the other updates, this does not unwrap the list. The row goes back to NotSelected
     * and the task is snoozed with a null time. Completion triggers no navigation.
     */
    fun clearSelection(item: Choice.Selected) {
        items.value = items.value?.replaceElement(
            item,
            item.toNotSelected()
        )

        afterCallTaskUseCase.value?.taskId?.let {
            addToCompositeDisposable(
                taskUseCase
                    .snoozeTask(it, null, afterCallTaskUseCase.value!!.workspaceId)
                    .subscribeCompletableComplete { onClearComplete() }
            )
        }
    }

    private fun onTaskUpdated() {
        navigationEvent.emit()
    }

    private fun onCustomDateTaskUpdated() {
        navigationEvent.emit()
    }

    private fun onClearComplete() {
        //don't do anything
    }
}
