/*
 * Drives an after-call screen that offers call-back reminder times and turns a chosen time into a
 * call-back task for the call's contact. The init block fills reminders with four preset times and
 * a trailing custom entry, then subscribes to call info. Each call info sets the title and
 * restarts the subscription to that contact's tasks, which can insert an existing open call-back
 * reminder before the custom entry. Choosing a SpecificTime creates or updates the task and syncs
 * the contact, then marks the item selected, schedules the local reminder and emits primaryAction.
 * Choosing a SelectedTime cancels that reminder.
 */
package unnamed

import ai.sync.calls.aftercall.remind.view.Reminder
import ai.sync.calls.task.ui.reminder.IReminderManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Calendar
import java.util.Objects

class AfterCallRemindViewModel(
    private val taskUseCase: TaskSyncManager,
    private val taskReminderManager: IReminderManager,
    private val loadInfoUseCase: EventStreamHolder,
    private val navigation: TimePickerLauncher,
    private val context: Context,
    private val smartFormatter: DateLabelFormatter,
    private val contactUseCase: ContactRepository4,
    private val analyticsTracker: EventTracker2,
    private val workspaceManager: PermissionsStore
) : BaseViewModel(), RemindersViewModel {

    private lateinit var callInfo: CallFullInfo
    /**
     * Set once an extra time has been inserted before the custom entry, so onCustomTimeSelected
     * replaces that item instead of adding another.
     */
    private var reminderAdded: Boolean = false

    /**
     * The call-back task being edited: null until one is adopted from the contact's tasks or built
     * by saveReminderTask, which uses it to pick create or update.
     */
    private var task: Task2? = null
    private val title = MutableLiveData<String>()
    private val reminders = MutableLiveData<List<Reminder>>()
    private val secondaryAction = UnitSignal()
    private val primaryAction = UnitSignal()
    override fun getTitle() = title
    override fun getReminders() = reminders
    override fun getSecondaryAction() = secondaryAction
    override fun getPrimaryAction() = primaryAction
    /**
     * Kept apart from the composite so loadTasks can drop the previous contact's subscription
     * before it starts a new one.
     */
    private var tasksDisposable: Disposable? = null

    init {
        val currentTime = System.currentTimeMillis()
        // CustomReminder must stay last, because later inserts go at size - 1 and a replacement
        // removes size - 2. Presets are offsets from construction time, e.g. 3 hours is 3 *
        // 3,600,000 = 10,800,000 ms.
        val reminderTimes =
            listOf<Reminder>(
                Reminder.SpecificTime(
                    Objects.requireNonNull(context.getString(R.string.x_min, 5)),
                    currentTime + 5 * 60 * 1000L
                ),
                Reminder.SpecificTime(
                    Objects.requireNonNull(context.getString(R.string.x_hour, 1)),
                    currentTime + 60 * 60 * 1000L
                ),
                Reminder.SpecificTime(
                    Objects.requireNonNull(context.getString(R.string.x_hour, 3)),
                    currentTime + 60 * 60 * 1000L * 3
                ),
                Reminder.SpecificTime(
                    context.getString(R.string.tomorrow),
                    currentTime.calendarFromMillisCopy().resetTimeOfDay().apply {
                        // One day and nine hours are added to the value returned by
                        // resetTimeOfDay.
                        add(Calendar.DAY_OF_YEAR, 1)
                        add(Calendar.HOUR_OF_DAY, 9)
                    }.timeInMillis
                ),
                Reminder.CustomReminder
            )
        reminders.value = reminderTimes
        loadCallInfo()
    }

    private val hasCallInfo
        get() = this::callInfo.isInitialized

    private fun loadCallInfo() {
        // Work runs on the default scheduler but results arrive on main, since onCallInfoLoaded
        // sets LiveData values; each emission runs onCallInfoLoaded again.
        addToCompositeDisposable(
            loadInfoUseCase.observe()
                .subscribeOnDefaultObservable()
                .observeOnMain()
                .subscribeBy(onNext = ::onCallInfoLoaded)
        )
    }

    private fun onCallInfoLoaded(callFullInfo: CallFullInfo) {
        callInfo = callFullInfo
        // Missed calls get a fixed title; other call types pass the call title in as a format
        // argument.
        title.value = if (callFullInfo.call.callType == CallType.MISSED) {
            context.getString(R.string.remind_to_call_missed)
        } else {
            context.getString(R.string.remind_to_call_another, callFullInfo.getCallTitle())
        }
        // Tasks load only after callInfo is assigned, because loadTasks reads
        // callInfo.contact.uuid.
        loadTasks()
    }

    /**
     * Returns null when there is no active member. The due date is the reminder time passed
     * through resetTimeOfDay, while the reminder keeps the exact time. callInfo is read without a
     * check, so call info must already have arrived.
     */
    fun createReminderTask(reminderItem: Reminder.SpecificTime): Task2? {
        return Task2.create(workspaceManager.getActiveMember() ?: return null).copy(
            title = context.getString(R.string.call_back_task_title),
            dueDate = reminderItem.time.calendarFromMillisCopy().resetTimeOfDay().timeInMillis,
            relation = TaskRelation(callInfo.contact.uuid, "contact"),
            reminder = Reminder2(reminderItem.time),
            isCallBack = true
        )
    }

    /**
     * Disposing the previous subscription leaves only one contact's task stream live when call
     * info emits again. Adding the new one to the composite ends it with the view model.
     */
    fun loadTasks() {
        tasksDisposable?.dispose()
        val newTasksDisposable =
            taskUseCase.observeTasksByContact(callInfo.contact.uuid).subscribeObservableLogged(::onTasksLoaded)
        tasksDisposable = newTasksDisposable
        addToCompositeDisposable(
            newTasksDisposable
        )
    }

    private fun onTasksLoaded(task: List<Task2>) {
        // Takes the first call-back task that has a reminder date and is not completed.
        val reminder = task.firstOrNull { it.isCallBack && it.reminder?.date != null && it.status != NoteStatus.COMPLETED }

        // Only the first match is adopted. Once this.task is set, here or by saveReminderTask,
        // later emissions change nothing.
        if (reminder != null && this.task == null) {
            this.task = reminder
            // The filter above already required reminder?.date to be non-null.
            val time = reminder.reminder!!.date
            val item =
                Reminder.SelectedTime(smartFormatter.formatDueLabel(time.calendarFromMillisCopy(), true), time)
            // E.g. with four presets and the custom entry (size 5), the item goes to index 4, just
            // before CustomReminder.
            val reminders = reminders.value.orEmpty().toMutableList()
            // insert before the trailing custom-time item
            reminders.add(reminders.size - 1, item)
            this.reminders.value = reminders
            this.reminderAdded = true
        }
    }

    fun showCustomTimePicker() {
        // The picker opens five minutes ahead of now and returns its choice through the callback.
        Calendar.getInstance().apply { add(Calendar.MINUTE, 5) }.let {
            navigation.showCurrentTimePicker(it) { calendarResult ->
                onCustomTimeSelected(
                    calendarResult
                )
            }
        }
    }

    private fun onCustomTimeSelected(calendar: Calendar) {
        // A past time only emits secondaryAction and leaves the list and the task unchanged.
        if (calendar.timeInMillis < System.currentTimeMillis()) {
            secondaryAction.emit()
        } else {
            val newReminder = Reminder.SpecificTime(smartFormatter.formatDueLabel(calendar, true), calendar.timeInMillis)
            // Selected items are first turned back into SpecificTime. E.g. in [5m, 1h, 3h,
            // tomorrow, X, custom] with reminderAdded, removeAt(4) drops X, then the new time goes
            // in at index 4.
            val reminders = unwrapReminderItems(reminders.value).toMutableList().apply {
                // replace the previously added custom time, if any
                if (reminderAdded) {
                    removeAt(size - 2)
                }
                add(size - 1, newReminder)
            }
            reminderAdded = true
            this.reminders.value = reminders
            // The list already shows the new time as unselected; it becomes SelectedTime only
            // after the save succeeds.
            saveReminderTask(newReminder)
        }
    }

    /**
     * Does nothing until call info has arrived. isNew is read before task changes, so an existing
     * task gets the new due date and reminder, while a missing one is created. With no active
     * member, task stays null and nothing is sent.
     */
    fun saveReminderTask(reminderItem: Reminder.SpecificTime) {
        if (hasCallInfo) {
            val isNew = task == null
            // When task is null, the new task is assigned inside also and also returned by the
            // elvis, so both paths give the same task.
            task = task?.copy(
                dueDate = reminderItem.time.calendarFromMillisCopy().resetTimeOfDay().timeInMillis,
                reminder = Reminder2(reminderItem.time)
            ) ?: createReminderTask(reminderItem).also { task = it }
            // The contact sync starts only after the create or update completes, and
            // onReminderAdded runs only when both succeed.
            task?.let { task ->
                addToCompositeDisposable(
                    (if (isNew) taskUseCase.createTask(task) else taskUseCase.updateTask(task))
                        .andThen(contactUseCase.syncContact(callInfo.contact.uuid))
                        .subscribeCompletableComplete { onReminderAdded(reminderItem) }
                )
            }
        }
    }

    private fun onReminderAdded(reminderItem: Reminder.SpecificTime) {
        // Unwrapping first turns any earlier SelectedTime back into SpecificTime, then the saved
        // item is swapped for its SelectedTime form.
        reminders.value = unwrapReminderItems(reminders.value).replaceElement(
            reminderItem,
            reminderItem.toSelectedTime()
        )
        // The local reminder is scheduled under the task's id for the exact chosen time, only
        // after the remote write and sync succeeded.
        task?.let { taskReminderManager.scheduleReminder(it.taskId, reminderItem.time) }
        primaryAction.emit()
        analyticsTracker.trackEvent("AFTER_CALL_ADD_REMINDER")
    }

    /**
     * A null list gives an empty list; items of other kinds pass through unchanged.
     */
    fun unwrapReminderItems(reminderList: List<Reminder>?): List<Reminder> {
        return reminderList.orEmpty().map {
            if (it is Reminder.SelectedTime) {
                it.toSpecificTime()
            } else {
                it
            }
        }
    }

    /**
     * Does nothing when no task is held.
     */
    fun cancelReminder(reminderItem: Reminder.SelectedTime) {
        task?.also {
            // The local reminder is cancelled before the removal request, whatever its outcome.
            taskReminderManager.cancelReminder(it.taskId)
            addToCompositeDisposable(
                taskUseCase.removeTaskReminder(it.taskId)
                    .subscribeCompletableComplete { onReminderDeleted(reminderItem) }
            )
        }
    }

    /**
     * Unlike onReminderAdded, other items are left as they are; a null list stays null.
     */
    private fun onReminderDeleted(reminderItem: Reminder.SelectedTime) {
        reminders.value = reminders.value?.replaceElement(
            reminderItem,
            reminderItem.toSpecificTime()
        )
    }

    /**
     * Each of the three reminder kinds leads to its own action: save, cancel or open the picker.
     */
    override fun removeReminder(reminderItem: Reminder) {
        when (reminderItem) {
            is Reminder.SpecificTime -> saveReminderTask(reminderItem)
            is Reminder.SelectedTime -> cancelReminder(reminderItem)
            is Reminder.CustomReminder -> showCustomTimePicker()
        }
    }
}
