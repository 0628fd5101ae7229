/*
 * Drives a due-date menu for the task held by duringCallTaskUseCase. Four choices (today,
 * tomorrow, next week, pick date and time) are published through customFieldsLiveData, and tapping
 * one either opens a time picker or changes which entry is selected. A picker result in the past
 * only fires pastDateEvent. A valid result marks an entry selected and calls snoozeTask with its
 * time, after which closeEvent is emitted through navigator. No picker path does anything until a
 * picker has been supplied through bindViewModel.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DueDatePickerViewModel(
    private val context: Context,
    private val dueDateMenuProvider: DueDateMenuProvider,
    private val taskUseCase: TaskUseCase,
    private val duringCallTaskUseCase: ValueHolder4
) : BaseViewModel2(), CustomFieldsView {

    /**
     * Being a getter with no backing field, this reads closeEvent on each access, so closeEvent
     * being declared further down does not matter.
     */
    override val navigator: UnitSignal get() = closeEvent

    override val customFieldsLiveData = MutableLiveData<List<Choice>>()
    override val titleLiveData = MutableLiveData<String>()

    val pastDateEvent = UnitSignal()

    var datePicker: TimePickerLauncher? = null
        private set
    private val closeEvent = UnitSignal()
    /**
     * Set once a custom-picked date has been inserted, so the next custom pick replaces that entry
     * instead of adding another one.
     */
    private var hasCustomDate = false
    /**
     * Produces labels with an abbreviated weekday, an abbreviated month and a two-digit day, in
     * the default locale.
     */
    private val dateFormat = SimpleDateFormat("EEE, MMM dd", Locale.getDefault())

    init {
        customFieldsLiveData.value = listOf(
            Choice.NotSelected(
                context.getLocalizedString(R.string.today),
                dueDateMenuProvider.getTodayMillis()
            ),
            Choice.NotSelected(
                context.getLocalizedString(R.string.tomorrow),
                dueDateMenuProvider.getTomorrowMillis()
            ),
            Choice.NotSelected(
                context.getLocalizedString(R.string.next_week),
                dueDateMenuProvider.getNextWeekMillis()
            ),
            Choice.Action(
                context.getLocalizedString(R.string.pick_date_time)
            )
        )
    }

    override fun bindViewModel(datePicker: TimePickerLauncher?) {
        this.datePicker = datePicker
    }

    override fun clear() {
        // The qualified super call runs only CustomFieldsView's implementation, not
        // BaseViewModel2's.
        super<CustomFieldsView>.clear()
    }

    override fun onItemClick(item: Choice) {
        // A NotSelected entry reopens the picker at its own time, a Selected entry is cleared, and
        // the action entry opens a fresh picker.
        when (item) {
            is Choice.NotSelected -> onPickCustomDate(item)
            is Choice.Selected -> onCustomItemSelected(item)
            is Choice.Action -> showCustomDatePicker()
        }
    }

    override fun onResume() {
        val head = duringCallTaskUseCase.value?.title.orEmpty()
        // Caps the title at 30 characters: a 45-character title becomes its first 30 characters
        // followed by "...".
        val formatted = if (head.length <= 30) head else "${head.take(30)}..."
        titleLiveData.value = context.getString(R.string.due_date_header, formatted)
    }

    private fun showCustomDatePicker() {
        datePicker?.run {
            val calendar = Calendar.getInstance()
                .also { it.add(Calendar.MINUTE, 5) }
            showCurrentTimePicker(calendar) {
                if (it.timeInMillis < System.currentTimeMillis()) {
                    pastDateEvent.emit()
                } else {
                    val newItem = Choice.NotSelected(
                        dateFormat.format(it.timeInMillis),
                        it.timeInMillis
                    )
                    // Every entry is first deselected, and the custom entry is always kept just
                    // before the trailing action entry.
                    customFieldsLiveData.value = customFieldsLiveData.value
                        .toListWithoutCustom()
                        .toMutableList().apply {
                            if (hasCustomDate) {
                                // With [Today, Tomorrow, Next week, Custom, Action], size - 2 is
                                // 3, which is the earlier custom entry; add then places the new
                                // one at index 3 again. On a first pick the list has size 4, so
                                // the entry goes in at index 3 with nothing removed.
                                removeAt(size - 2)
                            }
                            add(size - 1, newItem)
                        }
                    hasCustomDate = true
                    onDateItemSelected(newItem)
                }
            }
        }
    }

    fun onPickCustomDate(item: Choice.NotSelected) {
        datePicker?.run {
            val calendar = Calendar.getInstance()
                .also { it.timeInMillis = item.time }
            // The picker opens at the tapped entry's time. A valid result becomes a Selected entry
            // labeled with the picked date, and it takes the tapped entry's place.
            showPreselectedTimePicker(calendar) {
                if (it.timeInMillis < System.currentTimeMillis()) {
                    pastDateEvent.emit()
                } else {
                    val newItem = Choice.Selected(
                        dateFormat.format(it.timeInMillis),
                        it.timeInMillis
                    )
                    replaceSelectedDate(item, newItem)
                }
            }
        }
    }

    fun replaceSelectedDate(
        item: Choice.NotSelected,
        itemSelected: Choice.Selected
    ) {
        // toListWithoutCustom first turns any selected entry back to NotSelected, so afterwards
        // only the new entry can be selected.
        customFieldsLiveData.value = customFieldsLiveData.value.toListWithoutCustom()
            .replaceElement(item, itemSelected)

        // Nothing is snoozed when there is no task or task id. Otherwise, once snoozeTask
        // completes, the screen is closed through navigator.
        duringCallTaskUseCase.value?.taskId?.let {
            addToCompositeDisposable(
                taskUseCase.snoozeTask(it, itemSelected.time, duringCallTaskUseCase.value!!.workspaceId)
                    .subscribeCompletableComplete {
                        navigator.emit()
                    }
            )
        }
    }

    fun onDateItemSelected(item: Choice.NotSelected) {
        // Reached after a custom pick. The entry is shown as selected, the task is snoozed to its
        // time, and the screen then closes.
        customFieldsLiveData.value = customFieldsLiveData.value.toListWithoutCustom()
            .replaceElement(item, item.toSelected())
        duringCallTaskUseCase.value?.taskId?.let {
            addToCompositeDisposable(
                taskUseCase.snoozeTask(it, item.time, duringCallTaskUseCase.value!!.workspaceId)
                    .subscribeCompletableComplete {
                        navigator.emit()
                    }
            )
        }
    }

    fun onCustomItemSelected(item: Choice.Selected) {
        // Deselects the tapped entry and snoozes with a null time. The completion handler is
        // empty, so the screen stays open.
        customFieldsLiveData.value = customFieldsLiveData.value
            ?.replaceElement(item, item.toNotSelected())
        duringCallTaskUseCase.value?.taskId?.let {
            addToCompositeDisposable(
                taskUseCase.snoozeTask(it, null, duringCallTaskUseCase.value!!.workspaceId)
                    .subscribeCompletableComplete { }
            )
        }
    }

    /**
     * Maps null to an empty list and each Selected entry to NotSelected, keeping order and size.
     */
    private fun List<Choice>?.toListWithoutCustom(): List<Choice> {
        return this.orEmpty().map {
            if (it is Choice.Selected) {
                it.toNotSelected()
            } else {
                it
            }
        }
    }

}
