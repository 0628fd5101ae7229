/*
 * Builds the task list for one contact by combining its task stream with an expanded flag and
 * publishing a TasksState through LiveData. Tasks are re-fetched whenever contactLinkChanges emits
 * a new contact, filtered, enriched with contact status and then trimmed to a two-item preview
 * when collapsed. Moving a task goes through TaskSyncManager and, once the call completes, flips
 * the task's id in a lock-guarded selection set that decides which non-NEW tasks stay listed.
 * saveTask and deleteTask go to the TaskCommands the fragment installs and are skipped while none
 * is set.
 */
package ai.sync.calls.task.list

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import unnamed.BaseViewModel
import unnamed.ContactLinkChanges
import unnamed.ContactStatusSource
import unnamed.ContactTaskListArgs
import unnamed.NoteStatus
import unnamed.PermissionsStore
import unnamed.ProposalListener
import unnamed.Task2
import unnamed.TaskActionListener
import unnamed.TaskCallerInfo
import unnamed.TaskCommands
import unnamed.TaskListMode
import unnamed.TaskRelation
import unnamed.TaskSyncManager
import unnamed.TaskWithCaller
import unnamed.getCurrentContactUuid
import unnamed.subscribeIoAndObserveMain
import unnamed.subscribeObservableLogged

class ContactTaskListViewModelImpl(
    private val contactLinkChanges: ContactLinkChanges,
    private val taskUseCase: TaskSyncManager,
    private val callerInfoUseCase: ContactStatusSource,
    private val workspaceManager: PermissionsStore,
    args: ContactTaskListArgs
) : BaseViewModel(), ContactTaskListViewModel, TaskActionListener {

    /**
     * Set only through setTaskCommands; null while the host fragment is paused.
     */
    var listener: TaskCommands? = null
        private set

    private val tasksState = MutableLiveData<ContactTaskListViewModel.TasksState>()
    private val seeMoreVisible = MutableLiveData<Boolean>()
    private val progressVisible = MutableLiveData<Boolean>()
    private val previewLimit = 2
    /**
     * Starts collapsed; as a BehaviorSubject it replays its latest value to each new combineLatest
     * subscription made by subscribeToTasks.
     */
    private val expandedSubject = BehaviorSubject.createDefault(false)
    private val disposables = CompositeDisposable()

    /**
     * Computed from contactLinkChanges on each access, so createTask relates the task to the
     * contact current at click time.
     */
    private val contactPhone: String
        get() {
            return contactLinkChanges.getCurrentContactUuid()
        }

    private val lock = ReentrantLock()

    /**
     * Ids of tasks moved from this screen an odd number of times; guarded by lock because the task
     * filter and the completion callback may run on different threads.
     */
    private val selectedTaskIds = mutableSetOf<String>()

    /**
     * In TASK_LIST mode both the header and the see-more button start hidden; any other mode
     * starts with both shown.
     */
    init {
        val allowSeeMore = args.mode == TaskListMode.TASK_LIST
        progressVisible.value = !allowSeeMore
        seeMoreVisible.value = !allowSeeMore
        subscribeToTasks()
    }

    private fun subscribeToTasks() {
        // Disposing the previous combined stream first leaves only one subscription writing
        // tasksState after each toggleExpanded.
        disposables.clear()
        addToCompositeDisposable(
            Observables.combineLatest(
                loadTasks(),
                expandedSubject.distinctUntilChanged()
            )
                .subscribeObservableLogged { tasksAndExpand ->
                    val (tasks, expanded) = tasksAndExpand
                    // With previewLimit 2 and 5 tasks: collapsed gives 2 items, count 5, SEE_MORE;
                    // expanded gives all 5, SEE_LESS. With 2 or fewer tasks the mode is DISABLED
                    // whatever the flag.
                    tasksState.value = ContactTaskListViewModel.TasksState(
                        items = if (expanded) {
                            tasks
                        } else {
                            tasks.take(previewLimit)
                        },
                        count = tasks.size,
                        expandMode = when {
                            tasks.size <= previewLimit -> ContactTaskListViewModel.ExpandMode.DISABLED
                            expanded -> ContactTaskListViewModel.ExpandMode.SEE_LESS
                            else -> ContactTaskListViewModel.ExpandMode.SEE_MORE
                        }
                    )
                }
                .addTo(disposables)
        )
    }

    private fun loadTasks(): Observable<List<TaskWithCaller>> {
        return contactLinkChanges.changes
            .switchMap { taskUseCase.observeTasksByContact(it.contactUuid) }
            .map { tasks ->
                tasks.filter { isSelected(it.taskId) || it.status == NoteStatus.NEW }
            }
            .flatMapMaybe { tasks ->
                callerInfoUseCase.getContactStatusMap(tasks.mapNotNull { it.relation?.id })
                    .map { ctx -> taskUseCase.buildTaskItems(tasks, ctx) }
            }
    }


    override fun onContactClicked(contactUuid: String) {
        super<TaskActionListener>.onContactClicked(contactUuid)
    }

    override fun onCallContact(callerInfo: TaskCallerInfo, proposal: ProposalListener.Proposal) {
        super<TaskActionListener>.onCallContact(callerInfo, proposal)
    }

    override fun onTaskUpdated(task: TaskWithCaller) {
        listener?.deleteTask(task.task.taskId)
    }

    override fun onTaskDeleted(task: Task2) {
    }

    override fun onTaskArchived(task: Task2) {
        addToCompositeDisposable(
            taskUseCase
                .setImportance(task.taskId, !task.important, task.workspaceId)
                .subscribeIoAndObserveMain()
        )
    }

    /**
     * A selected (just done) task is brought back and any other task is marked done. The block given to p flips that
     * task's selection.
     */
    override fun onTaskMoved(taskId: String, workspaceId: String) {
        addToCompositeDisposable(
            (if (isSelected(taskId)) {
                taskUseCase.archiveTask(taskId, workspaceId)
            } else {
                taskUseCase.completeTask(taskId)
            }).doOnComplete {
                toggleTaskSelection(taskId)
            }.subscribeIoAndObserveMain()
        )
    }

    override fun toggleExpanded() {
        // A missing value counts as collapsed; the new stream built by subscribeToTasks receives
        // the flipped flag as its first replayed value.
        expandedSubject.onNext(!(expandedSubject.value ?: false))
        subscribeToTasks()
    }

    override fun createTask() {
        // Returns without creating anything when there is no active member; with no listener set
        // the task is built but not saved.
        val task = Task2.create(workspaceManager.getActiveMember() ?: return)
            .copy(relation = TaskRelation(contactPhone, "contact"))
        listener?.saveTask(task)
    }

    override fun setTaskCommands(taskCommands: TaskCommands?) {
        this.listener = taskCommands
    }

    override fun observeTasksState(): MutableLiveData<ContactTaskListViewModel.TasksState> {
        return tasksState
    }

    override fun observeSeeMoreVisibility(): MutableLiveData<Boolean> {
        return seeMoreVisible
    }

    override fun observeHeaderVisibility(): MutableLiveData<Boolean> {
        return progressVisible
    }

    private fun isSelected(uuid: String): Boolean {
        // withLock releases the lock even though the return leaves from inside the block.
        lock.withLock {
            return selectedTaskIds.contains(uuid)
        }
    }

    private fun toggleTaskSelection(taskId: String) {
        lock.withLock {
            // remove returning false means the id was absent, so it is added; a present id is just
            // removed.
            if (!selectedTaskIds.remove(taskId)) {
                selectedTaskIds.add(taskId)
            }
        }
    }
}
