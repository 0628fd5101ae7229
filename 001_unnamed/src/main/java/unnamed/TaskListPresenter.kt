/*
 * Drives a task board screen by choosing a task stream from the current sort type, combining it
 * with the assignee filter's selected ids and filter mode, adding caller info on the io scheduler,
 * dropping hidden tasks and posting the result to tasksState. User actions (delete, importance
 * toggle, status moves, drag reordering) run repository Completables and then mostly call
 * subscribeToTasks again so the list reloads. State shared across methods is sortType, the tasks
 * snapshot and listDisposable, which holds the one live list subscription. Actions that go through
 * the view do nothing until setProposalListener has supplied a non-null listener.
 */
package unnamed

import ai.sync.calls.App
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Collections
import unnamed.LogCategory.DEBUG
import unnamed.LogCategory.LOCALIZE

class TaskListPresenter(
    private val context: Context,
    private val taskUseCase: TaskRepository,
    private val callerInfoUseCase: ContactStatusSource,
    private val analyticsTracker: AnalyticsTracker,
    private val taskSettingsRepository: TypeSelectable,
    private val assignToFilterDelegate: FilterBinder,
    private val syncProgress: SyncStatusManager
) : BaseViewModel(),
    BoardColumnView,
    SearchContract,
    FlagSource {
    /**
     * Every call through the view uses a safe call, so it is skipped while this is null.
     */
    private var view: ProposalListener? = null
    /**
     * Only one list subscription stays alive: subscribeToTasks disposes this before making a new
     * one, so an older stream cannot overwrite tasksState.
     */
    private var listDisposable: Disposable? = null
    private val tasksState = MutableLiveData<TaskDisplayData>()
    private val titleLiveData = MutableLiveData<String>()
    /**
     * Exposed as sortOptions; onRefresh posts the current sort type here as a one-shot event.
     */
    private val sortTypeEvents = SingleLiveEvent<SortOptionItem>()
    /**
     * Exposed as columnTitles; status moves post the moved task's id here before their delayed
     * repository call starts.
     */
    private val snackbarEvents = SingleLiveEvent<String>()

    /**
     * Default only; init replaces it with the stored type before the title is set.
     */
    private var sortType: ContentType = ContentType.REMINDERS

    /**
     * Last list delivered to the view. onTaskMoved looks tasks up here, and drag moves
     * reorder it in place until the next emission replaces it.
     */
    private var tasks = ArrayList<TaskWithCaller>()

    /**
     * The title and filter binding are set up here, but no list is loaded until onResumed calls
     * subscribeToTasks.
     */
    init {
        sortType = taskSettingsRepository.type
        updateTitle(sortType)
        // The filter binding's disposable is released when the presenter is cleared.
        disposeOnCleared(assignToFilterDelegate.bindFilter(ProposalFilter.TASKS))
    }

    // region Board Column View

    override val loadingState: MutableLiveData<TaskDisplayData>
        get() = tasksState

    override val title: MutableLiveData<String>
        get() = titleLiveData

    override fun setProposalListener(view: ProposalListener?) {
        this.view = view
    }

    // The list is loaded (again) each time the screen comes back.
    override fun onResumed() {
        subscribeToTasks()
    }

    override fun observeLoading(): Observable<Boolean> = taskUseCase.observeSyncing()

    /**
     * Does not reload the list; it only re-emits the current sort type as an event.
     */
    override fun onRefresh() {
        sortTypeEvents.value = SortOptionItem(sortType)
    }

    // endregion

    // region Proposal Navigation

    override fun onCallContact(callerInfo: TaskCallerInfo, contactBy: ProposalListener.ContactMethod) {
        view?.openContactBy(callerInfo.contactUuid, contactBy)
    }

    override fun onTaskUpdated(task: TaskWithCaller) {
        view?.openEditTask(task.task.taskId)
    }

    override fun onTaskDeleted(task: Task2) {
        // The delete runs only if the dialog invokes its callback, and the list reloads after it
        // completes.
        view?.showDeleteTaskDialog {
            addToCompositeDisposable(
                taskUseCase.deleteTask(task.taskId, task.workspaceId).subscribeCompletableComplete {
                    subscribeToTasks()
                }
            )
        }
    }

    override fun onTaskArchived(task: Task2) {
        // Sends the inverse of task.important, so each call flips the flag, then reloads without
        // animation.
        addToCompositeDisposable(
            taskUseCase.setImportance(task.taskId, !task.important, task.workspaceId)
                    .subscribeCompletableComplete {
                subscribeToTasks(withAnimation = false)
            }
        )
    }

    override fun onTaskMoved(taskId: String, workspaceId: String) {
        // Looks the task up in the last delivered snapshot; an id that is not in it makes the call
        // return without doing anything.
        val task = tasks.firstOrNull { it.task.taskId == taskId }?.task ?: return
        // NEW becomes COMPLETED, COMPLETED becomes NEW and OTHER stays OTHER; any other status
        // reaches Unreachable.fail().
        val status = when (task.status) {
            NoteStatus.NEW -> NoteStatus.COMPLETED

            NoteStatus.COMPLETED -> NoteStatus.NEW

            NoteStatus.OTHER -> task.status

            else -> Unreachable.fail()
        }

        if (status == NoteStatus.COMPLETED) {
            // A task with a repeat value lets the user choose between two actions in a dialog; a
            // task without one is completed directly.
            if (task.repeat != null) {
                view?.showCompleteTaskDialog(
                    completeTaskAction = {
                        columnTitles.value = taskId

                        val d = delayedCompletable(300).andThen(taskUseCase.deleteTask(task.taskId, task.workspaceId))
                        addToCompositeDisposable(d.subscribeCompletableComplete {
                            // This dialog action removes the task after a 300 ms delay, then
                            // deleteTask saves the copy that copyTask returns.
                            subscribeToTasks()
                            deleteTask(task)
                        })

                    },
                    completeAllTasksAction = {
                        columnTitles.value = taskId

                        val delayedUpdate = delayedCompletable(300).andThen(taskUseCase.updateStatus(task.taskId, status, task.workspaceId))
                        addToCompositeDisposable(
                            delayedUpdate.subscribeCompletableComplete {
                                subscribeToTasks()
                                // This dialog action sets the status to COMPLETED after 300 ms and
                                // then offers an undo snackbar.
                                updateTaskReminder(task)
                            }
                        )
                    }
                )
            } else {
                columnTitles.value = taskId

                // The 300 ms delay comes before completeTask; the analytics event is tracked only
                // on this non-repeating path.
                val delayedMove = delayedCompletable(300).andThen(taskUseCase.completeTask(task.taskId))
                addToCompositeDisposable(
                    delayedMove.subscribeCompletableComplete {
                        subscribeToTasks()
                        updateTaskReminder(task)
                        analyticsTracker.trackEvent("TASK_COMPLETE")
                    }
                )
            }
        } else {
            // Reached when the new status is NEW or OTHER; both call archiveTask rather than
            // updateStatus.
            addToCompositeDisposable(
                taskUseCase.archiveTask(task.taskId, task.workspaceId).subscribeCompletableComplete {
                    subscribeToTasks()
                }
            )
        }
    }

    /**
     * By drop time, moveProposal has already reordered `tasks`, so each index is the new position.
     * Only changed positions are sent: [A(0), C(2), B(1)] sends (C,1) and (B,2). If nothing
     * changed, no call is made.
     */
    override fun swapProposals(fromPosition: Int, toPosition: Int) {
        log(DEBUG) { "onTaskDropped from $fromPosition to $toPosition" }

        val tasksToUpdatePositions = ArrayList<Pair<String, Int>>()
        tasks.forEachIndexed { index, task ->
            val value1 = index
            val value2 = task.task.position
            if (value2 != value1) {
                tasksToUpdatePositions.add(Pair(task.task.taskId, index))
            }
        }
        log(DEBUG) { "tasksToUpdatePositions  $tasksToUpdatePositions" }

        if (tasksToUpdatePositions.isNotEmpty()) {
            // Bound to the presenter's lifetime, and no reload follows, so the list only changes
            // when the repository stream emits again.
            disposeOnCleared(
                taskUseCase.updatePositions(tasksToUpdatePositions).subscribeIoAndObserveMain()
            )
        }
    }

    override fun moveProposal(fromPosition: Int, toPosition: Int) {
        log(DEBUG) { "onTaskMoved from: $fromPosition to $toPosition" }

        // Swaps only the two given indices: on [A, B, C], a call with 0 and 2 gives [C, B, A]. An
        // index outside the list throws.
        Collections.swap(tasks, fromPosition, toPosition)
    }

    override fun onContactClicked(contactId: String) {
        (view as? TaskListNavigation)?.fragment?.contactSelectionListener?.onContactSelected(contactId)
    }

    // endregion

    override fun clearSelection2() {
        // Reloads keeping the current list state, without animation.
        subscribeToTasks(needListInvalidate = false, withAnimation = false)
    }

    override fun clearSelection() {
        assignToFilterDelegate.clearSelection()
    }

    // region Filter
    override fun onMembersEmails(membersEmails: List<String>?) {
        assignToFilterDelegate.onMembersEmails(membersEmails)
    }

    override fun getAllKeys() = assignToFilterDelegate.getAllKeys()

    override fun observeState(): Observable<FilterMode> = assignToFilterDelegate.observeState()

    override fun observeSelectedIds(): Observable<HashSet<String>> = assignToFilterDelegate.observeSelectedIds()

    override fun isSelectionMode(): Boolean = assignToFilterDelegate.isSelectionMode()

    // endregion

    override val sortOptions: SingleLiveEvent<SortOptionItem>
        get() = sortTypeEvents

    override val columnTitles: SingleLiveEvent<String>
        get() = snackbarEvents

    // region Sort

    override fun setSortType(sortType: ContentType) {
        // An unchanged type does nothing; otherwise the title and list update first and the new
        // type is then stored in settings.
        if (this.sortType != sortType) {
            this.sortType = sortType

            updateTitle(sortType)
            subscribeToTasks(needListInvalidate = true, withAnimation = false)
            taskSettingsRepository.type = sortType
        }
    }

    override fun showSortDialog() {
        // Only asks the view to navigate back.
        view?.navigateBack()
    }

    // endregion

    override fun observeEnabled(): Observable<Boolean> = syncProgress.observeEnabled()

    private fun subscribeToTasks(needListInvalidate: Boolean = false, withAnimation: Boolean = true) {
        listDisposable?.dispose()

        // Each sort type picks its own repository stream; an unknown type fails and returns, so
        // the old subscription is already disposed and no new one starts.
        val taskListSource: Observable<List<Task2>> = when (sortType) {
            ContentType.DUE_DATE -> taskUseCase.observeAllTasks()

            ContentType.COMPLETED -> taskUseCase.observeCompletedTasks()

            ContentType.REMINDERS -> taskUseCase.observeActiveTasks()

            ContentType.IMPORTANT -> taskUseCase.observeTasks()

            ContentType.CUSTOM -> taskUseCase.observeAll()

            else -> {
                Unreachable.fail()
                return
            }
        }

        val membersObserve = observeSelectedIds()
        // True only while the filter is in FILTER mode.
        val isFilterObserve = observeState().map(IsFilterFunction())

        // combineLatest waits until all three sources have emitted once, then recomputes on any
        // change.
        val e = Observables.combineLatest(membersObserve, taskListSource, isFilterObserve) {
                membersEmails,
                taskList,
                isFilterMode ->

            log(DEBUG) { "MEMBERS to filter by $membersEmails" }

            // The selected ids are matched against each task's assignee email. With an empty set
            // every task passes; with the set {A}, only tasks whose assignee email is A remain.
            val resultTaskList = if (membersEmails.isEmpty()) {
                taskList
            } else {
                taskList.filter { membersEmails.contains(it.assignedTo.email) }
            }

            resultTaskList to isFilterMode
        }.observeOn(Schedulers.io()).flatMapMaybe { p ->
            val taskList = p.first
            val isFilterMode = p.second
            // Only tasks with a relation contribute ids to the lookup.
            callerInfoUseCase.getContactStatusMap(taskList.mapNotNull { it.relation?.id }).map {
                mapTasks(taskList, it, isFilterMode)
            }.map(FilterHiddenTasksFunction())
        }

        // The subscription is kept in listDisposable for the next reload and is also added to the
        // composite so it ends when the presenter clears.
        listDisposable = e.subscribeObservableLogged {
            tasksState.value = TaskDisplayData(it, needListInvalidate, withAnimation)
            // Copying keeps later in-place swaps from moveProposal out of the list that was posted
            // to tasksState.
            tasks = ArrayList(it)
        }?.also(::addToCompositeDisposable)
    }

    /**
     * A null map, or a task without a relation, leaves that task's caller info null, which
     * FilterHiddenTasksFunction keeps.
     */
    private fun mapTasks(
        taskList: List<Task2>,
        callerMap: Map<String, TaskCallerInfo>?,
        showAssigneeFilter: Boolean
    ): List<TaskWithCaller> {
        return taskList.map {
            TaskWithCaller(
                it,
                callerMap?.get(it.relation?.id),
                showAssigneeFilter
            )
        }
    }

    /**
     * The LOCALIZE logs only report the context, locale and the reminders string; only the when
     * block sets the title.
     */
    private fun updateTitle(sortType: ContentType) {
        log(LOCALIZE) { "setSortTitle context $context " }

        log(LOCALIZE) { "current context locale ${context.locale()} " }

        log(LOCALIZE) { "App.instance ${App.instance} " }

        log(LOCALIZE) { "remindersStr ${context.getLocalizedString(R.string.reminders)} " }
        log(LOCALIZE) { "remindersStr ${App.instance.getStringFormatted(R.string.reminders)} " }

        title.value = when (sortType) {
            ContentType.DUE_DATE -> context.getLocalizedString(R.string.due_date)

            ContentType.COMPLETED -> context.getLocalizedString(R.string.completed)

            ContentType.REMINDERS -> context.getLocalizedString(R.string.reminders)

            ContentType.IMPORTANT -> context.getLocalizedString(R.string.important)

            ContentType.CUSTOM -> context.getLocalizedString(R.string.custom)

            else -> {
                Unreachable.fail()
                return
            }
        }
    }

    private fun deleteTask(task: Task2) {
        // A null copy stops the whole sequence, so nothing is saved and no contact is deleted.
        val updatedTask = taskUseCase.copyTask(task) ?: return

        val deleteContactCompletable = updatedTask.relation?.id?.let {
            callerInfoUseCase.deleteContact(it)
        } ?: Completable.complete()

        val saveTaskWithDelay = delayedCompletable(500).andThen(taskUseCase.saveTask(updatedTask))

        // andThen makes contact deletion wait for the save, and a save error skips the deletion
        // and the reload.
        val saveTaskCompletable = saveTaskWithDelay.andThen(deleteContactCompletable)

        addToCompositeDisposable(
            saveTaskCompletable.subscribeCompletableComplete { subscribeToTasks() }
        )
    }

    private fun updateTaskReminder(task: Task2) {
        view?.showUndoSnackbar {
            addToCompositeDisposable(
                taskUseCase.updateStatus(task.taskId, task.status, task.workspaceId).subscribeCompletableComplete {
                    subscribeToTasks()
                }
            )
        }
    }
}

/**
 * Maps FILTER to true and every other mode to false.
 */
class IsFilterFunction : Function<FilterMode, Boolean> {
    override fun apply(t: FilterMode): Boolean {
        return t == FilterMode.FILTER
    }
}

/**
 * Drops tasks whose caller info is marked deleted or doNotShow, keeps tasks without caller info,
 * and preserves order.
 */
class FilterHiddenTasksFunction : Function<List<TaskWithCaller>, List<TaskWithCaller>> {
    override fun apply(taskWitchCallerList: List<TaskWithCaller>): List<TaskWithCaller> {
        val filteredTasklist: MutableList<TaskWithCaller> = ArrayList()
        for (task in taskWitchCallerList) {
            if (task.callerInfo != null && task.callerInfo.deleted) {
                continue
            }
            if (task.callerInfo != null && task.callerInfo.doNotShow) {
                continue
            }
            filteredTasklist.add(task)
        }

        return filteredTasklist
    }
}
