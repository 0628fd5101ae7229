/*
 * Builds an after-call reminder list of preset delays, a custom-time row and any existing
 * call-back reminder for the call's contact, and saves a choice as a call-back task. Construction
 * fills the presets, then observes call info, which sets the message and starts watching that
 * contact's tasks. Choosing a time creates or updates pendingTask, stores it, syncs the contact
 * and then marks that row selected; choosing a selected row removes the task's reminder.
 */
package unnamed

import ai.sync.calls.aftercall.remind.view.Reminder
import ai.sync.calls.task.ui.reminder.IReminderManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar

class AfterCallReminderViewModel(
	private val taskUseCase: TaskSyncManager,
	private val taskReminderManager: IReminderManager,
	private val loadInfoUseCase: CallRepository,
	private val navigation: TimePickerLauncher,
	private val context: Context,
	private val smartFormatter: SmartFormatter,
	private val contactUseCase: ContactRepository4,
	private val analyticsTracker: AnalyticsTracker3,
	private val workspaceManager: PermissionsStore,
) : BaseViewModel(), ReminderViewModelContract {

	private lateinit var callInfo: CallFullInfo
	/**
	 * True once an extra row sits just before the custom row; pickCustomTime uses it to replace
	 * that row instead of adding another.
	 */
	private var hasPendingReminder = false
	/**
	 * The one task this screen edits; once set, saves update it and loadTasks stops adopting tasks
	 * from the stream.
	 */
	private var pendingTask: Task2? = null
	private val titleLiveData = MutableLiveData<String>()
	private val remindersLiveData = MutableLiveData<List<Reminder>>()
	private val dismissEvent = UnitSignal()
	private val showReminderPickerEvent = UnitSignal()
	private val disposables = CompositeDisposable()
	/**
	 * Current task subscription, disposed and replaced each time call info arrives, so only one
	 * subscription stays active.
	 */
	private var tasksDisposable: Disposable? = null

	override val reminders: MutableLiveData<List<Reminder>>
		get() = remindersLiveData
	override val toastMessage: MutableLiveData<String>
		get() = titleLiveData
	override val primaryAction: UnitSignal
		get() = showReminderPickerEvent
	override val secondaryAction: UnitSignal
		get() = dismissEvent

	/**
	 * Clears this class's own disposables, which hold the save calls, before the base cleanup.
	 */
	override fun clear() {
		disposables.clear()
		super.clear()
	}

	override fun onReminderSelected(reminderItem: Reminder) {
		when (reminderItem) {
			is Reminder.SpecificTime -> saveReminder(reminderItem)
			is Reminder.SelectedTime -> cancelReminderItem(reminderItem)
			is Reminder.CustomReminder -> pickCustomTime()
			else -> Unreachable.fail()
		}
	}

	init {
		val now = System.currentTimeMillis()
		// Offsets are milliseconds: 300000 is 5 minutes, 3600000 one hour, 10800000 three hours;
		// CustomReminder must stay last because later inserts use size - 1.
		reminders.value = listOf(
			Reminder.SpecificTime(getLocalizedString(context, R.string.x_min, 5), now + 300000L),
			Reminder.SpecificTime(getLocalizedString(context, R.string.x_hour, 1), now + 3600000L),
			Reminder.SpecificTime(getLocalizedString(context, R.string.x_hour, 3), now + 10800000L),
			Reminder.SpecificTime(
				context.getString(R.string.tomorrow),
				now.calendar.resetTimeOfDay().apply {
					// Starting from what resetTimeOfDay returns for today, one day and nine hours
					// are added for the tomorrow row.
					add(Calendar.DAY_OF_YEAR, 1)
					add(Calendar.HOUR_OF_DAY, 9)
				}.timeInMillis
			),
			Reminder.CustomReminder
		)
		loadCallInfo()
	}

	private fun buildCallBackTask(reminderItem: Reminder.SpecificTime): Task2 {
		val task = Task2.create(workspaceManager.activeMember)
		// dueDate keeps only the day of the chosen time, while the reminder keeps the exact
		// instant.
		return task.copy(
			title = getLocalizedString(context, R.string.call_back_task_title),
			dueDate = reminderItem.time.calendar.resetTimeOfDay().timeInMillis,
			relation = TaskRelation(callInfo.contact.uuid, "contact"),
			reminder = Reminder2(reminderItem.time),
			isCallBack = true
		)
	}

	private fun loadCallInfo() = addToCompositeDisposable(
		loadInfoUseCase.observeCallInfo {
			callInfo = it
			toastMessage.value =
				if (callInfo.call.type == CallType.MISSED) context.getString(R.string.remind_to_call_missed)
				else context.getString(R.string.remind_to_call_another, it.callTitle)
			loadTasks()
		}
	)

	private fun loadTasks() = addToCompositeDisposable(
		taskUseCase.observeTasksByContact(callInfo.contact.uuid).subscribeLogged { tasks ->
			var callBack = tasks.filter { it.isCallBack && it.reminder != null && it.status != NoteStatus.COMPLETED }
				.firstOrNull { it.isCallBack }
			// Only the first uncompleted call-back task with a reminder is shown, and only while
			// no task is adopted or built; it goes before the custom row.
			if (callBack != null && pendingTask == null) {
				pendingTask = callBack
				val time = callBack.reminder!!.date
				val reminder = Reminder.SelectedTime(smartFormatter.formatTime(time), time)
				reminders.value =
					(reminders.value ?: listOf()).toMutableList().apply { add(size - 1, reminder) }
				hasPendingReminder = true
			}
		}.also { tasksDisposable?.dispose(); tasksDisposable = it }
	)

	private fun List<Reminder>?.withoutReminderRows(): List<Reminder> = orEmpty().map {
		when (it) {
			is Reminder.SelectedTime -> it.toSpecificTime()
			else -> it
		}
	}

	private fun pickCustomTime() {
		navigation.showCurrentTimePicker(
			Calendar.getInstance().apply { add(Calendar.MINUTE, 5) }
		) {
			if (it.timeInMillis < System.currentTimeMillis()) secondaryAction.emit()
			else {
				val customReminder = Reminder.SpecificTime(
					smartFormatter.formatTime(it.timeInMillis),
					it.timeInMillis
				)
				reminders.value = reminders.value.withoutReminderRows().toMutableList().apply {
					// Example: with [5m, 1h, 3h, tomorrow, pending, custom], removeAt(4) drops the
					// old pending row and add(4, ...) puts the new one before custom.
					if (hasPendingReminder) removeAt(size - 2)
					add(size - 1, customReminder)
					hasPendingReminder = true
				}
				saveReminder(customReminder)
			}
		}
	}

	private fun saveReminder(reminderItem: Reminder.SpecificTime) {
		// create Task if needed
		if (pendingTask == null) pendingTask = buildCallBackTask(reminderItem)
		else pendingTask = pendingTask!!.copy(
			dueDate = reminderItem.time.calendar.resetTimeOfDay().timeInMillis,
			reminder = Reminder2(reminderItem.time)
		)

		pendingTask?.let {
			// The contact is synced only after the task write succeeds; the row update,
			// primaryAction and analytics run only when both complete.
			disposables.add(subscribeCompletableComplete(taskUseCase.updateTask(it).andThen(contactUseCase.syncContact(callInfo.contact.uuid))) {
				// Every selected row is turned back to a plain time before the chosen row is
				// swapped for its selected form.
				reminders.value =
					reminders.value.withoutReminderRows().replaceElement(
						reminderItem,
						reminderItem.toSelectedTime()
					)
				primaryAction.emit()
				analyticsTracker.trackEvent("AFTER_CALL_ADD_REMINDER")
			}
			)
		}
	}

	/**
	 * Does nothing without a pending task. The alarm is cancelled at once, but the row reverts
	 * only after removeTaskReminder completes.
	 */
	private fun cancelReminderItem(reminderItem: Reminder.SelectedTime) {
		pendingTask?.let { task ->
			taskReminderManager.cancelReminder(task.taskId)
			addToCompositeDisposable(
				subscribeCompletableComplete(taskUseCase.removeTaskReminder(task.taskId)) {
					reminders.value = reminders.value?.replaceElement(reminderItem, reminderItem.toSpecificTime())
				}
			)
		}
	}
}
