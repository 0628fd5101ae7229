package unnamed

import ai.sync.calls.task.ui.reminder.IReminderManager
import android.content.Context
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The app's tasks: kept in the local store (which marks each change for the next sync) and
 * backed by the reminder alarms.
 */
class TaskUseCase(
    private val context: Context,
    private val localRepository: TaskLocalRepository,
    private val reminderManager: IReminderManager,
    private val workspacePrefs: WorkspacePrefs,
    private val teamMemberUseCase: TeamMemberUseCase,
    private val assignContactUseCase: AssignContactUseCase,
    private val syncStatusManager: SyncStatusManager,
    private val dateFormatter: RelativeDateFormatter,
) : TaskRepository {

    private fun inActiveWorkspace(load: (String) -> Observable<List<Task2>>): Observable<List<Task2>> =
        workspacePrefs.observeActiveWorkspaceId().switchMap { load(it) }

    private fun withStatus(status: NoteStatus) =
        inActiveWorkspace(localRepository::observeWorkspaceTasks).map { tasks -> tasks.filter { it.status == status } }

    override fun updateTime(taskId: String, time: Long): Completable = localRepository.updateTaskTime(taskId, time)

    override fun removeTaskReminder(taskId: String): Completable = localRepository.deleteReminders(taskId)

    override fun updatePositions(tasksToUpdatePositions: ArrayList<Pair<String, Int>>): Completable =
        localRepository.updateTaskPositions(tasksToUpdatePositions)

    // OTHER has no stored name; it is written empty and reads back as OTHER.
    override fun updateStatus(taskId: String, newStatus: NoteStatus, workspaceId: String): Completable =
        localRepository.setTaskStatus(taskId, StatusMapper.toStatusString(newStatus).orEmpty())

    override fun deleteTask(taskId: String, workspaceId: String): Completable =
        localRepository.deleteTask(taskId).doOnComplete { reminderManager.cancelReminder(taskId) }

    override fun restoreTask(taskId: String, workspaceId: String): Completable = updateStatus(taskId, NoteStatus.NEW, workspaceId)

    // Nothing is cached here: every list is a database query that follows the stored tasks.
    override fun clearCache() = Unit

    override fun observeTasks(): Observable<List<Task2>> = inActiveWorkspace(localRepository::observeImportantTasks)

    override fun observeActiveTasks(): Observable<List<Task2>> = inActiveWorkspace(localRepository::observeWorkspaceTasksSorted)

    override fun observeCompletedTasks(): Observable<List<Task2>> = withStatus(NoteStatus.COMPLETED)

    override fun observeSyncing(): Observable<Boolean> = syncStatusManager.syncingStream

    override fun loadContactMember(contactId: String): Single<Resource<TeamMember?>> =
        teamMemberUseCase.observeContactAssignedMember(contactId).firstOrError()
            .map<Resource<TeamMember?>> { Resource.Success(it.data?.let(TeamMemberMapper()::fromDto)) }

    override fun observeAll(): Observable<List<Task2>> = inActiveWorkspace(localRepository::observeWorkspaceTasksByPosition)

    override fun findTask(id: String): Maybe<Task2> = localRepository.getTaskById(id)

    override fun addMember(contactId: String, member: TeamMember): Completable =
        assignContactUseCase.assignContact(contactId, member.email)

    override fun createTask(task: Task2): Completable =
        localRepository.createTask(task).doOnComplete { rescheduleReminders(listOf(task)) }

    override fun saveTask(task: Task2): Completable = localRepository.updateTask(task)

    override fun copyTask(task: Task2): Task2 = task.copy()

    override fun updateTask(task: Task2): Completable = localRepository.updateTask(task)

    override fun setImportance(taskId: String, importance: Boolean, workspaceId: String): Completable =
        localRepository.setTaskImportance(taskId, importance)

    override fun completeTask(taskId: String): Completable =
        localRepository.setTaskStatus(taskId, StatusMapper.toStatusString(NoteStatus.COMPLETED).orEmpty())

    // "Created by Ann, 2 hours ago"; without createdAt the update time is shown.
    override fun formatFooterText(name: String, updatedAt: Long, createdAt: Long?): String =
        context.getString(R.string.created_by) + " " + name + ", " + dateFormatter.formatRelativeTime(createdAt ?: updatedAt)

    override fun updateNote(taskId: String, note: String, updatedTime: Int): Completable =
        localRepository.updateTaskNote(taskId, note, updatedTime)

    override fun observeAllTasks(): Observable<List<Task2>> = inActiveWorkspace(localRepository::observeWorkspaceTasksSorted)

    override fun removeTask(task: Task2): Completable = deleteTask(task.taskId, task.workspaceId)

    // Archiving a done task brings it back (the lists' un-check).
    override fun archiveTask(taskId: String, workspaceId: String): Completable = restoreTask(taskId, workspaceId)

    fun observeTasksByContact(contactUuid: String): Observable<List<Task2>> = localRepository.observeTasksByContact(contactUuid)

    fun buildTaskItems(tasks: List<Task2>, callers: Map<String, TaskCallerInfo>): List<TaskWithCaller> =
        tasks.map { TaskWithCallerMapper(it).apply(callers) }

    fun renameTask(taskId: String, title: String): Completable = localRepository.updateTaskTitle(taskId, title)

    /** Moves the task's reminder to [time], or drops it when [time] is null; the alarm follows. */
    fun snoozeTask(taskId: String, time: Long?, workspaceId: String): Completable =
        if (time != null) updateTime(taskId, time).doOnComplete { reminderManager.scheduleReminder(taskId, time) }
        else removeTaskReminder(taskId).doOnComplete { reminderManager.cancelReminder(taskId) }

    /** Sets each task's alarm to its next reminder, or cancels it when the task has none. */
    fun rescheduleReminders(localTasksToUpdate: List<Task2>) {
        localTasksToUpdate.forEach { task ->
            TaskRepository.computeReminderDate(task)?.let { reminderManager.scheduleReminder(task.taskId, it) }
                ?: reminderManager.cancelReminder(task.taskId)
        }
    }

    /** Re-arms the alarms of all stored tasks (after a restore). */
    fun scheduleTasks() {
        localRepository.getAllTasks().subscribeSingleLogged { rescheduleReminders(it) }
    }
}
