/*
 * Holds the state of one task's edit screen and publishes it to the view through LiveData fields
 * and signals. The constructor picks one of three start paths: load an existing task, build a new
 * task for a related contact, or build a blank task for the active member. Each path stores the
 * same value in two fields: taskWithCaller keeps the original and taskWithCallerNew collects every
 * edit. Comparing the two decides whether to save, show a discard prompt or finish. Saving writes
 * the task, then updates or removes its reminder, then unlinks the related contact, in that order.
 */
package unnamed

import ai.sync.calls.task.ui.reminder.IReminderManager
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Calendar

class TaskEditViewModel(
    private val dueDateMenuProvider: DueDateMenuProvider,
    private val reminderMenuProvider: ReminderOptionsProvider,
    private val repeatMenuProvider: RepeatMenuProvider,
    private val callerInfoUseCase: ContactStatusSource,
    private val taskNoteUseCase: TaskNoteRepository,
    private val arguments: Arguments,
    internal val taskUseCase: TaskRepository,
    private val reminderManager: IReminderManager,
    private val dueDateFormatter: DateLabelFormatter,
    private val sinceTimeHelper: RelativeDateFormatter,
    private val repeatFormatter: TaskRepeatFormatter,
    private val taskViewStateAdapter: TaskViewStateAdapter,
    internal val memberProvider: ActiveMemberProvider,
    private val changeRelationProxy: RelationObserver,
    private val teamMembersUseCase: TeamMemberUseCase,
    private val analyticsTracker: AnalyticsTracker,
) : BaseViewModel2(), TaskViewModel, MemberListener {

    private val isLoading = MutableLiveData<Boolean>()

    private val isSaveEnabled = MutableLiveData<Boolean>()
    private val titleSubject = WrappedLiveData<String>()

    private val openEvent: UnitSignal = UnitSignal()
    private val isReminderOn = MutableLiveData<Boolean>()

    private val taskStatus = MutableLiveData<NoteStatus>()
    private val isEditable = MutableLiveData<Boolean>()

    private val callerName = MutableLiveData<String?>()

    private val callerDisplayName = MutableLiveData<String?>()
    private val callerInfo = MutableLiveData<AvatarSource>()

    private val attachedItems = SingleLiveEvent<List<PopupTitle>>()

    private val reminderText = MutableLiveData<String?>()
    private val closeEvent = UnitSignal()
    private val repeatItems = SingleLiveEvent<List<PopupTitle>>()
    private val dueDateText = MutableLiveData<String?>()

    private val themeColor = MutableLiveData<Int?>()
    private val titleText = MutableLiveData<String?>()
    private val sinceText = MutableLiveData<String?>()
    private val repeatSummary = MutableLiveData<Pair<String, String?>>()
    private val isDeletable = MutableLiveData<Boolean>()
    private val reminderEvent: UnitSignal = UnitSignal()
    private val reminderItems = SingleLiveEvent<List<ContactItem4>>()
    private val repeatText = MutableLiveData<String?>()
    private val backEvent: UnitSignal = UnitSignal()

    private val finishEvent: UnitSignal = UnitSignal()
    private val discardEvent: UnitSignal = UnitSignal()
    private var view: TimePickerLauncher? = null
    private var navigator: TaskResultListener? = null

    /**
     * Replays the latest assignee to each new subscriber of observeEvents, so a late view still
     * sees the current member.
     */
    private val memberSubject: BehaviorSubject<TeamMember> = BehaviorSubject.create()
    private val memberStream: Observable<TeamMember> = memberSubject

    // set once the task is deleted, so that no pending changes are saved afterwards
    private var saved: Boolean = false

    /**
     * Set by onDone and cleared by onResumed, which then reloads the note text.
     */
    private var needsReload: Boolean = false

    /**
     * Snapshot of the task as loaded or created. Reminder saving and unsaved-change checks compare
     * against it, and its taskId is used for reminder and delete calls.
     */
    lateinit var taskWithCaller: TaskWithCaller

    /**
     * Working copy that every edit replaces through copy(); it starts equal to taskWithCaller.
     */
    lateinit var taskWithCallerNew: TaskWithCaller

    init {
        // A spinner is shown only in new-task mode.
        isLoading.value = arguments.newTaskMode
        isSaveEnabled.value = false
        getThemeColor().value = com.tormetia.leader.R.color.main

        // An existing task is loaded together with the contact status of its related contact, if
        // it has one.
        if (arguments.taskId != null) {
            val source: Maybe<TaskWithCaller> =
                taskUseCase.findTask(arguments.taskId)
                    .flatMap { task: Task2 ->
                        val taskRelation: TaskRelation? = task.relation
                        // The id list is empty when the task has no relation. The mapper then
                        // finds no caller.
                        callerInfoUseCase.getContactStatusMap(
                            listOfNotNull(taskRelation?.id)
                        )
                            .map(TaskWithCallerMapper(task))
                    }

            // onTaskLoaded runs only if findTask emits a task; if it completes empty, neither
            // snapshot is assigned.
            val taskDisposable: Disposable = source.subscribeMaybeLogged { note: TaskWithCaller -> onTaskLoaded(note) }
            addToCompositeDisposable(taskDisposable)
        } else {
            // With no task id, a template task that has a relation gets the contact's status and
            // currently assigned member before the new task is built.
            val extra: Task2? = arguments.taskExtraData
            val taskRelation: TaskRelation? = extra?.relation
            if (taskRelation != null) {
                val source: Maybe<Pair<TeamMember, Map<String, TaskCallerInfo>>> =
                    callerInfoUseCase.getContactStatusMap(listOf(taskRelation.id))
                        .flatMapSingle { map: Map<String, TaskCallerInfo> ->
                            teamMembersUseCase.observeContactAssignedMember(
                                taskRelation.id
                            )
                                .firstOrError()
                                .map(
                                    ContactAgentMapper(
                                        this, map
                                    )
                                )
                        }

                val disposable: Disposable = source.subscribeMaybeLogged { pair: Pair<TeamMember, Map<String, TaskCallerInfo>> ->
                    onCallerInfoLoaded(
                        taskRelation, pair
                    )
                }
                addToCompositeDisposable(disposable)
            } else {
                // With no relation, the blank task is created synchronously for the active member,
                // and `!!` throws if there is none.
                val task: Task2 = Task2.create(memberProvider.getActiveMember()!!)

                val newTaskWithCaller: TaskWithCaller = TaskWithCaller(task, null, true)

                taskWithCaller = newTaskWithCaller
                taskWithCallerNew = newTaskWithCaller
                bindTask(taskWithCaller)
            }
        }
    }

    /**
     * Both snapshots get the same loaded value, so no change is reported until the user edits
     * something.
     */
    fun onTaskLoaded(task: TaskWithCaller) {
        taskWithCaller = task
        taskWithCallerNew = task
        bindTask(task)
    }

    fun onCallerInfoLoaded(
        callerId: TaskRelation,
        result: Pair<TeamMember, Map<String, TaskCallerInfo>>
    ) {
        val agent: TeamMember = result.first
        val contacts: Map<String, TaskCallerInfo> = result.second

        // The new task takes the looked-up member as its base and keeps the template's relation.
        // Its caller is the map entry for that relation id, or null if the map lacks it.
        val task: Task2 = Task2.create(agent)
            .copy(relation = callerId)
        val caller: TaskCallerInfo? = contacts[callerId.id]
        val loaded: TaskWithCaller = TaskWithCaller(task, caller, true)

        taskWithCaller = loaded
        taskWithCallerNew = loaded
        bindTask(loaded)
    }

    fun onCalendarPicked(dueCalendarResult: Calendar) {
        setDueDate(dueCalendarResult)
    }

    fun onReminderCalendarPicked(reminderCalendarResult: Calendar) {
        setReminder(reminderCalendarResult)
    }

    override fun routeEvents(): UnitSignal {
        return backEvent
    }

    /**
     * Changes only the working copy and tells member observers. The remote contact assignment is
     * handled separately by checkReassignRelatedContact.
     */
    fun addMember(member: TeamMember) {
        val newTask: Task2 = taskWithCallerNew.task.copy(assignedTo = member)
        taskWithCallerNew = taskWithCallerNew.copy(task = newTask)
        memberSubject.onNext(member)
    }

    fun setDueDate(cal: Calendar) {
        updateDueDate(cal)
        val newTask: Task2 = taskWithCallerNew.task.copy(dueDate = cal.timeInMillis)
        taskWithCallerNew = taskWithCallerNew.copy(task = newTask)
    }

    fun setReminder(reminderCalendar: Calendar) {
        // A reminder time in the past is not stored; a close event is emitted instead. For
        // example, picking 09:00 at 09:05 leaves the reminder unchanged.
        if (reminderCalendar.timeInMillis < System.currentTimeMillis()) {
            getCloseEvent().emit()
        } else {
            updateReminderText(reminderCalendar)
            val newTask: Task2 =
                taskWithCallerNew.task.copy(reminder = Reminder2(reminderCalendar.timeInMillis))
            taskWithCallerNew = taskWithCallerNew.copy(task = newTask)
        }
    }

    fun updateDueDate(date: Calendar?) {
        if (date != null) {
            getDueDateText().value = dueDateFormatter.formatDueLabel(date, false, true)
            // A due date that the adapter reports as overdue switches the theme colour to the
            // swipe-to-delete colour; null clears both text and colour.
            getThemeColor().value = if (taskViewStateAdapter.isOverdue(date.timeInMillis)) {
                com.tormetia.leader.R.color.bg_swipe_to_delete
            } else {
                com.tormetia.leader.R.color.main
            }
        } else {
            getDueDateText().value = null
            getThemeColor().value = null
        }
    }

    fun updateReminderText(remindCal: Calendar) {
        getReminderText().value =
            dueDateFormatter.formatDueLabel(remindCal, true, false)
    }

    fun onContactAssigned(member: Resource<TeamMember?>) {
        val agent: TeamMember? = member.data
        // Reassigns only when a member came back and its email differs from the current assignee,
        // which avoids pushing the same member again.
        if (agent != null && agent.email != taskWithCallerNew.task.assignedTo.email) {
            addMember(agent)
        }
    }

    override fun getRepeatSummary(): MutableLiveData<Pair<String, String?>> {
        return repeatSummary
    }

    /**
     * Compares the working reminder with the original. A new or changed reminder is written and
     * then scheduled locally, a removed one is deleted and then cancelled, and an unchanged one
     * completes at once. For example, old null and new 10:00 give updateTime followed by
     * rescheduleReminder.
     */
    fun saveChanges(): Completable {
        Logger.log(
            LogLevel.DEBUG,
            { "updateReminder " + taskWithCallerNew.task.reminder }
        )
        val newReminder: Reminder2? = taskWithCallerNew.task.reminder
        val previousReminder: Reminder2? = taskWithCaller.task.reminder
        return if (newReminder != previousReminder) {
            if (taskWithCallerNew.task.reminder != null) {
                taskUseCase.updateTime(
                    taskWithCaller.task.taskId, taskWithCallerNew.task.reminder!!.date
                ).doOnComplete { rescheduleReminder() }
            } else {
                taskUseCase.removeTaskReminder(taskWithCaller.task.taskId)
                    .doOnComplete { cancelTaskReminder() }
            }
        } else {
            Completable.complete()
        }
    }

    override fun onDone() {
        // Flags a note reload for the next onResumed and reports the task id, mode and note to the
        // listener set through onSelected, if any.
        needsReload = true
        resultListener()?.let { listener ->
            listener.onTaskResult(taskWithCallerNew.task.taskId, arguments.newTaskMode, taskWithCallerNew.task.note)
        }
    }

    private fun rescheduleReminder() {
        reminderManager.scheduleReminder(
            taskWithCaller.task.taskId,
            taskWithCallerNew.task.reminder!!.date
        )
    }

    fun cancelTaskReminder() {
        reminderManager.cancelReminder(taskWithCaller.task.taskId)
    }

    override fun cancelReminder() {
        getReminderText().value = null
        // Clears the reminder only in the working copy; the stored reminder is removed when
        // saveChanges runs.
        taskWithCallerNew = taskWithCallerNew.copy(task = taskWithCallerNew.task.copy(reminder = null))
    }

    /**
     * A null contact id has nothing to unlink, so the chain continues immediately.
     */
    fun unlinkContact(contact: String?): Completable {
        return if (contact != null) {
            callerInfoUseCase.deleteContact(contact)
        } else {
            Completable.complete()
        }
    }

    private fun logTaskChange(): String {
        return "task old " + taskWithCaller.task + " new " + taskWithCallerNew.task
    }

    override fun handleBack() {
        // Back handling here flips the completed status rather than navigating.
        toggleCompleted()
    }

    override fun onSelected(reason: TaskResultListener?) {
        navigator = reason
    }

    override fun observeEvents(): Observable<TeamMember> {
        return memberStream
    }

    override fun getRepeatItems(): SingleLiveEvent<List<PopupTitle>> {
        return repeatItems
    }

    override fun getReminderText(): MutableLiveData<String?> {
        return reminderText
    }

    override fun checkUnsavedChanges() {
        // Before both snapshots exist there is nothing to compare, so the screen just finishes.
        // Otherwise any difference, including the caller info and not just the task, triggers the
        // discard prompt.
        if (this::taskWithCaller.isInitialized && this::taskWithCallerNew.isInitialized) {
            if (taskWithCaller != taskWithCallerNew) {
                getDiscardEvent().emit()
                return
            }
            getFinishEvent().emit()
            return
        }
        getFinishEvent().emit()
    }

    override fun onItemClicked(item: ContactItem4.Item) {
        getRepeatText().value = item.label
        // Choosing a repeat with no due date also sets the due date to the current day passed
        // through resetTimeOfDay, so the repeat has a date to start from.
        if (taskWithCallerNew.task.dueDate == null) {
            val dueCal: Calendar = Calendar.getInstance()
            setDueDate(dueCal.resetTimeOfDay())
        }

        val newTask: Task2 = taskWithCallerNew.task.copy(repeat = item.value)
        taskWithCallerNew = taskWithCallerNew.copy(task = newTask)
    }

    override fun onDeleteClicked() {
        // The flag is set before the delete is started, so an onPause that follows the finish
        // event does not save the deleted task. The screen finishes without waiting for the delete
        // to complete.
        saved = true
        val delete: Completable =
            taskUseCase.deleteTask(taskWithCaller.task.taskId, taskWithCallerNew.task.workspaceId)

        val disposable: Disposable = delete.subscribeIoAndObserveMain()
        addToCompositeDisposable(disposable)
        getFinishEvent().emit()
    }

    override fun onReminderClicked() {
        getReminderEvent().emit()
    }

    override fun getOpenEvent(): UnitSignal {
        return openEvent
    }

    /**
     * Clears the repeat text and the working copy's repeat rule.
     */
    override fun onNextClicked() {
        getRepeatText().value = null
        val newTask: Task2 = taskWithCallerNew.task.copy(repeat = null)
        taskWithCallerNew = taskWithCallerNew.copy(task = newTask)
    }

    override fun getTitleSubject(): WrappedLiveData<String> {
        return titleSubject
    }

    override fun onContactPicked(relation: PickedContact) {
        setRelation(relation)
    }

    override fun setupObservers() {
        setRelation(null)
    }

    override fun getCallerInfo(): MutableLiveData<AvatarSource> {
        return callerInfo
    }

    override fun observeConnection(): Observable<Boolean> {
        return taskUseCase.observeSyncing()
    }

    override fun showRepeatMenu() {
        // Fills reminderItems with the repeat provider's items.
        getReminderItems().value = repeatMenuProvider.getItems()
    }

    override fun getDiscardEvent(): UnitSignal {
        return discardEvent
    }

    override fun onFilterChanged(launcher: TimePickerLauncher?) {
        view = launcher
    }

    fun timePickerLauncher(): TimePickerLauncher? {
        return view
    }

    fun resultListener(): TaskResultListener? {
        return navigator
    }

    override fun onClearClicked() {
    }

    override fun onAddClicked() {
        val query: String? = getTitleSubject().item
        // A task is created only when the title subject holds non-blank text. The finish event and
        // analytics event fire only after both the create and the contact unlink complete.
        if (query != null && query.isNotBlank()) {
            taskUseCase.createTask(taskWithCallerNew.task)
                .andThen(unlinkContact(taskWithCallerNew.task.relation?.id))
                .subscribeCompletableComplete {
                    getFinishEvent().emit()
                    analyticsTracker.trackEvent("Add_task", mapOf("screen" to "task_create"))
                }
        }
    }

    /**
     * When the task has a related contact, the contact's current member is loaded and the contact
     * is reassigned if its email differs from the picked member.
     */
    fun checkReassignRelatedContact(member: TeamMember) {
        val relation: TaskRelation? = taskWithCallerNew.task.relation
        if (relation != null) {
            val checkDisposable: Disposable = taskUseCase.loadContactMember(relation.id)
                .flatMapCompletable(ReassignContactMapper(member, this, relation))
                .subscribeOn(Schedulers.io())
                .observeOnMainCompletable()
                .subscribeCompletableWithLogging(LogLevel.DEBUG, "checkReassignRelatedContact")

            disposeOnCleared(checkDisposable)
        }
    }

    override fun showReminderMenu() {
        // The reminder options go to attachedItems and the date options go to repeatItems, and the
        // view listens on those fields.
        getAttachedItems().value = reminderMenuProvider.getReminderOptions()
    }

    override fun showDueDateMenu() {
        getRepeatItems().value = dueDateMenuProvider.getDateOptions()
    }

    override fun toggleImportant() {
        // The important flag is mirrored in the isReminderOn LiveData, and a missing value counts
        // as false, so the first toggle sets it to true.
        val current: Boolean? = getIsReminderOn().value
        val newValue: Boolean = !(current ?: false)
        getIsReminderOn().value = newValue
        val newTask: Task2 = taskWithCallerNew.task.copy(important = newValue)
        taskWithCallerNew = taskWithCallerNew.copy(task = newTask)
    }

    fun toggleCompleted() {
        // Only NEW becomes COMPLETED; every other status goes back to NEW.
        val newStatus: NoteStatus = if (taskWithCallerNew.task.status == NoteStatus.NEW) {
            NoteStatus.COMPLETED
        } else {
            NoteStatus.NEW
        }
        getTaskStatus().value = newStatus

        val newTask: Task2 = taskWithCallerNew.task.copy(status = newStatus)
        taskWithCallerNew = taskWithCallerNew.copy(task = newTask)
    }

    override fun onContactClicked(contactTitle: PopupTitle) {
        // A preset option with a fixed time becomes the reminder at once. Any other option opens a
        // time picker preset to the existing reminder, or to now plus five minutes when there is
        // none.
        if (contactTitle.popupItemType is ScheduleTime.SpecificTime) {
            val repeatCal: Calendar = Calendar.getInstance()
            repeatCal.timeInMillis = (contactTitle.popupItemType as ScheduleTime.SpecificTime).time
            setReminder(repeatCal)
        } else {
            val reminder: Reminder2? = taskWithCallerNew.task.reminder
            var currentDueDate: Calendar? = reminder?.let { calendarFromMillis(it.date) }
            if (currentDueDate == null) {
                currentDueDate = Calendar.getInstance()
                currentDueDate.add(Calendar.MINUTE, 5)
            }

            val v: TimePickerLauncher? = timePickerLauncher()
            // With no launcher registered through onFilterChanged, the picker is not shown and
            // nothing changes.
            if (v != null) {
                v.showCurrentTimePicker(currentDueDate!!) { time: Calendar ->
                    onReminderCalendarPicked(
                        time
                    )
                }
            }
        }
    }

    override fun onContactRemoved(contactTitle: PopupTitle) {
        // Same flow for the due date: a fixed-time option opens a preselected picker at that time,
        // and the other options open the current-time picker at the existing due date or now plus
        // five minutes. The picked time goes through onCalendarPicked.
        if (contactTitle.popupItemType is ScheduleTime.SpecificTime) {
            val repeatCal: Calendar = Calendar.getInstance()
            repeatCal.timeInMillis = (contactTitle.popupItemType as ScheduleTime.SpecificTime).time
            val v: TimePickerLauncher? = timePickerLauncher()
            if (v != null) {
                v.showPreselectedTimePicker(repeatCal) { time: Calendar ->
                    onCalendarPicked(
                        time
                    )
                }
            }
        } else {
            val dueDateTimestamp: Long? = taskWithCallerNew.task.dueDate
            var currentDueDate: Calendar? = dueDateTimestamp?.let { calendarFromMillis(it) }
            if (currentDueDate == null) {
                currentDueDate = Calendar.getInstance()
                currentDueDate.add(Calendar.MINUTE, 5)
            }
            val v: TimePickerLauncher? = timePickerLauncher()
            if (v != null) {
                v.showCurrentTimePicker(currentDueDate!!) { time: Calendar ->
                    onCalendarPicked(
                        time
                    )
                }
            }
        }
    }

    fun saveTask() {
        // An empty title is replaced by the original title, so saving never stores an empty title
        // over an existing one.
        if (taskWithCallerNew.task.title.isEmpty()) {
            val newTask: Task2 = taskWithCallerNew.task.copy(title = taskWithCaller.task.title)
            taskWithCallerNew = taskWithCallerNew.copy(task = newTask)
        }
        Logger.log(
            LogLevel.DEBUG,
            { "saveUpdatedTask " }
        )
        // saveChanges() is called here, so the reminder comparison uses the state at the moment
        // saveTask runs. The save, reminder update and unlink run one after another on the io
        // scheduler.
        val saveDisposable: Disposable =
            taskUseCase.saveTask(taskWithCallerNew.task)
                .andThen(saveChanges())
                .andThen(unlinkContact(taskWithCallerNew.task.relation?.id))
                .subscribeIoAndObserveMain()

        addToCompositeDisposable(saveDisposable)
    }

    private fun logNewTask(): String {
        return "taskWithCallerNew " + taskWithCallerNew
    }

    override fun removeContact() {
        // Clears the note in the working copy and resets the displayed note text, first to an
        // empty string and then to null.
        val newTask: Task2 = taskWithCallerNew.task.copy(note = "")
        taskWithCallerNew = taskWithCallerNew.copy(task = newTask)
        getTitleText().value = ""
        getTitleText().value = null
    }

    private fun applyRelation(caller: PickedContact?) {
        Logger.log(
            LogLevel.DEBUG,
            { "changeRelation $caller" }
        )
        // A picked contact is turned into caller info and a relation of type "contact". A null
        // contact clears the relation, the caller info and the caller LiveData, and the avatar
        // becomes Empty.
        val callerInfo: TaskCallerInfo? = caller?.let {
            TaskCallerInfo(
                contactUuid = it.contactUuid,
                photoUrl = caller.photoUrl,
                name = caller.name,
                jobTitle = caller.jobTitle,
                phoneNumbers = caller.phoneNumbers,
                formattedPhoneNumber = caller.formattedPhoneNumber,
                tagList = caller.tagList
            )
        }

        getCallerName().value = caller?.contactUuid
        getCallerDisplayName().value = caller?.getDisplayName()
        getCallerInfo().value = toCallerDisplay(callerInfo)
        val relation: TaskRelation? = caller?.let { TaskRelation(it.contactUuid, "contact") }
        val newTask: Task2 = taskWithCallerNew.task.copy(relation = relation)
        taskWithCallerNew = taskWithCallerNew.copy(task = newTask, callerInfo = callerInfo)
        Logger.log(
            LogLevel.DEBUG,
            { logNewTask() }
        )
        // After linking a contact, its assigned member is loaded and may replace the task's
        // assignee through onContactAssigned.
        caller?.contactUuid?.let {
            val assigned: Single<Resource<TeamMember?>> = taskUseCase.loadContactMember(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            disposeOnCleared(
                assigned.subscribeSingleWithLogging(LogLevel.DEBUG, "getContactAssigned") { value -> onContactAssigned(value) }
            )
        }
    }

    override fun setTitle(text: String) {
        // Titles typed before the working copy exists are ignored. Once it exists, save is enabled
        // only for non-blank text.
        if (!this::taskWithCallerNew.isInitialized) {
            return
        }
        getTitleSubject().updateItem(text)
        val newTask: Task2 = taskWithCallerNew.task.copy(title = text)
        taskWithCallerNew = taskWithCallerNew.copy(task = newTask)

        getIsSaveEnabled().value = text.isNotBlank()
    }

    override fun onBackPressed() {
        Logger.log(
            LogLevel.DEBUG,
            { "viewModel onBackPressed" }
        )
        // Only new tasks can prompt about unsaved changes; an existing task's edits are written by
        // onPause.
        if (arguments.newTaskMode) {
            checkUnsavedChanges()
            return
        }
        getFinishEvent().emit()
    }

    override fun onClose() {
        getFinishEvent().emit()
    }

    override fun onPause() {
        if (this::taskWithCaller.isInitialized && this::taskWithCallerNew.isInitialized) {
            // Only the task part is compared here, so a caller-info difference alone does not
            // trigger a save. New tasks are never saved here, because they are created through
            // onAddClicked.
            val unchanged: Boolean = taskWithCaller.task == taskWithCallerNew.task
            val changed: Boolean = !unchanged
            if (!arguments.newTaskMode && !saved && !unchanged) {
                Logger.log(
                    LogLevel.DEBUG,
                    { logTaskChange() }
                )
                Logger.log(
                    LogLevel.DEBUG,
                    { "task changed $changed" }
                )
                saveTask()
            }
        }
    }

    override fun getThemeColor(): MutableLiveData<Int?> {
        return themeColor
    }

    override fun onMemberSelected(member: TeamMember) {
        // Updates the working copy first, then reassigns the related contact remotely.
        addMember(member)
        checkReassignRelatedContact(member)
    }

    override fun getAttachedItems(): SingleLiveEvent<List<PopupTitle>> {
        return attachedItems
    }

    fun toCallerDisplay(callerInfo: TaskCallerInfo?): AvatarSource {
        val photoUrl: String? = callerInfo?.photoUrl
        // A photo URL takes priority, then the first character of the name (for example "Ann"
        // gives "A"), and otherwise Empty.
        if (!photoUrl.isNullOrEmpty()) {
            return AvatarSource.UrlIcon(callerInfo?.photoUrl ?: "")
        }
        val name: String? = callerInfo?.name
        if (!name.isNullOrEmpty()) {
            return AvatarSource.Initial(callerInfo?.name?.first().toString())
        }
        return AvatarSource.Empty
    }

    fun updateSinceText(taskWithCaller: TaskWithCaller) {
        val noteTime: Long? = taskWithCaller.task.noteUpdateTime
        // A null or zero update time means no note time to show, so the since text is cleared.
        if ((noteTime ?: 0L) != 0L) {
            getSinceText().value = sinceTimeHelper.formatRelativeTime(taskWithCaller.task.noteUpdateTime!!)
            return
        }
        getSinceText().value = null
    }

    override fun getTitleText(): MutableLiveData<String?> {
        return titleText
    }

    override fun getDueDateText(): MutableLiveData<String?> {
        return dueDateText
    }

    override fun getIsDeletable(): MutableLiveData<Boolean> {
        return isDeletable
    }

    override fun getSinceText(): MutableLiveData<String?> {
        return sinceText
    }

    override fun getTaskStatus(): MutableLiveData<NoteStatus> {
        return taskStatus
    }

    override fun getIsEditable(): MutableLiveData<Boolean> {
        return isEditable
    }

    override fun onResumed() {
        if (needsReload) {
            if (arguments.newTaskMode) {
                // In new-task mode the note is read directly by task id. Otherwise the whole task
                // is fetched again and replaces the working task, while the caller info is kept.
                val note = taskNoteUseCase.getTaskNote(taskWithCallerNew.task.taskId)
                val newTask: Task2 = taskWithCallerNew.task.copy(
                    note = note?.note,
                    noteUpdateTime = note?.createTime
                )
                taskWithCallerNew = taskWithCallerNew.copy(task = newTask)
                getTitleText().value = taskWithCallerNew.task.note
                updateSinceText(taskWithCallerNew)
            } else {
                val taskId: String? = arguments.taskId
                addToCompositeDisposable(
                    taskUseCase.findTask(taskId ?: "").subscribeMaybeLogged { task: Task2 ->
                        taskWithCallerNew = taskWithCallerNew.copy(task = task)
                        getTitleText().value = taskWithCallerNew.task.note
                        updateSinceText(taskWithCallerNew)
                    }
                )
            }
            needsReload = false
        }
    }

    override fun getIsLoading(): MutableLiveData<Boolean> {
        return isLoading
    }

    override fun clearDueDate() {
        updateDueDate(null)
        val newTask: Task2 = taskWithCallerNew.task.copy(dueDate = null)
        taskWithCallerNew = taskWithCallerNew.copy(task = newTask)
        // Clearing the due date also clears the repeat rule.
        onNextClicked()
    }

    override fun getReminderEvent(): UnitSignal {
        return reminderEvent
    }

    override fun getCallerName(): MutableLiveData<String?> {
        return callerName
    }

    override fun getCallerDisplayName(): MutableLiveData<String?> {
        return callerDisplayName
    }

    override fun getCloseEvent(): UnitSignal {
        return closeEvent
    }

    override fun getIsReminderOn(): MutableLiveData<Boolean> {
        return isReminderOn
    }

    override fun getReminderItems(): SingleLiveEvent<List<ContactItem4>> {
        return reminderItems
    }

    override fun getFinishEvent(): UnitSignal {
        return finishEvent
    }

    override fun getRepeatText(): MutableLiveData<String?> {
        return repeatText
    }

    override fun getIsSaveEnabled(): MutableLiveData<Boolean> {
        return isSaveEnabled
    }

    fun bindTask(taskWithCaller: TaskWithCaller) {
        getTitleSubject().setItem(taskWithCaller.task.title)
        getIsReminderOn().value = taskWithCaller.task.important
        getTaskStatus().value = taskWithCaller.task.status
        getIsEditable().value = !arguments.newTaskMode
        // The caller LiveData fields are filled only when a caller is present; with none, the name
        // fields are cleared and the avatar keeps its previous value.
        if (taskWithCaller.callerInfo != null) {
            getCallerName().value = taskWithCaller.callerInfo?.contactUuid
            getCallerDisplayName().value = taskWithCaller.callerInfo?.displayName
            getCallerInfo().value = toCallerDisplay(taskWithCaller.callerInfo)
        } else {
            getCallerName().value = null
            getCallerDisplayName().value = null
        }
        if (taskWithCaller.task.dueDate != null) {
            updateDueDate(calendarFromMillis(taskWithCaller.task.dueDate!!))
        } else {
            updateDueDate(null)
        }
        if (taskWithCaller.task.reminder?.date != null) {
            updateReminderText(calendarFromMillis(taskWithCaller.task.reminder!!.date))
        } else {
            getReminderText().value = null
        }
        getTitleText().value = taskWithCaller.task.note
        updateSinceText(taskWithCaller)
        // The footer pairs the formatted creator and timestamps with the creator's thumbnail.
        val originTitle: String =
            taskUseCase.formatFooterText(taskWithCaller.task.createdBy.title, taskWithCaller.task.updatedAt, taskWithCaller.task.createdAt)
        val originSubtitle: String? = taskWithCaller.task.createdBy.thumbnail
        getRepeatSummary().value = originTitle to originSubtitle
        // Editing and deleting are offered only for existing tasks, and the open event fires only
        // for new ones.
        getIsDeletable().value = !arguments.newTaskMode
        if (arguments.newTaskMode) {
            getOpenEvent().emit()
        }
        getRepeatText().value = taskWithCaller.task.repeat?.let { repeatFormatter.getRepeatLabel(it) }
        memberSubject.onNext(taskWithCaller.task.assignedTo)
    }

    private fun setRelation(relation: PickedContact?) {
        // A null relation is applied at once. A picked contact is applied when the relation
        // observer calls back, and the callback is ignored after the view model is cleared.
        if (relation == null) {
            applyRelation(null)
            return
        }
        changeRelationProxy.observeRelation(relation) { picked: PickedContact ->
            if (!isCleared) {
                applyRelation(picked)
            }
        }
    }

    /**
     * taskId selects an existing task to load, and taskExtraData is a template whose relation
     * seeds a new task when no id is given.
     */
    data class Arguments(val taskId: String?, val newTaskMode: Boolean, val taskExtraData: Task2?)
}
