/*
 * Reads tasks from a task DAO as reactive streams, turns each local record into a Task2 with the
 * mapper, and sorts the lists with the comparator objects defined at the bottom. Most edits write
 * one field and then call enqueueTaskSync, which sets the row's pending action with a timestamp in
 * seconds. Deletion works the same way, setting the pending action to "remove" instead of removing
 * the row. Position edits and createTask write directly and do not call enqueueTaskSync. Reminders
 * are read and written through a separate reminder store.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.task.reminder.ReminderLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class TaskLocalRepository(
    private val taskDao: TaskDao,
    private val reminderDAO: ReminderRepository,
    private val database: AppDatabase,
    private val localTaskConverter: TaskMapper3,
) {
    /**
     * Maps to domain objects first, because the sorter takes Task2 and orders by the computed
     * reminder date, with tasks that have no reminder placed last.
     */
    fun observeWorkspaceTasks(workspaceUuid: String): Observable<List<Task2>> {
        return taskDao.observeWorkspaceTasks(workspaceUuid)
            .map { tasks -> tasks.map(localTaskConverter::toTaskDomain) }
            .map(TasksByReminderTimeSorter)
    }

    fun countTasks(): Single<Int> = taskDao.countTasks()

    /**
     * The order is reversed here: raw records are sorted by their stored position, then mapped,
     * because TasksByPositionSorter works on local records.
     */
    fun observeWorkspaceTasksByPosition(workspaceUuid: String): Observable<List<Task2>> {
        return taskDao.observeTasksByWorkspace(workspaceUuid)
            .map(TasksByPositionSorter)
            .map { list -> list.map(localTaskConverter::toTaskDomain) }
    }

    /**
     * Gives the same order as observeWorkspaceTasks, but each comparison writes two debug log
     * lines, so large lists produce a lot of log output.
     */
    fun observeImportantTasks(workspaceUuid: String): Observable<List<Task2>> {
        return taskDao.observeWorkspaceTaskList(workspaceUuid)
            .map { tasks -> tasks.map(localTaskConverter::toTaskDomain) }
            .map(LoggingReminderTimeSorter)
    }

    /**
     * fromCallable defers the synchronous count until subscription and emits exactly one value;
     * later changes are not pushed.
     */
    fun observeTaskCount(): Single<Int> = Single.fromCallable(taskDao::countTasksNow)

    fun observeWorkspaceTasksSorted(workspaceUuid: String): Observable<List<Task2>> {
        return taskDao.observeTasksByWorkspace(workspaceUuid)
            .map { tasks -> tasks.map(localTaskConverter::toTaskDomain) }
            .map(WorkspaceTasksSorter)
    }

    /**
     * If no row matches, the Maybe completes empty and map is never called.
     */
    fun getTaskById(id: String): Maybe<Task2> = taskDao.findTaskById(id).map(localTaskConverter::toTaskDomain)

    fun observeNewTaskCount(workspaceId: String, startDate: Long): Observable<Int> =
        taskDao.observeTaskCount(workspaceId, startDate)

    /**
     * A soft delete: the row is kept, marked "remove" and stamped with the current time in
     * seconds.
     */
    fun deleteTask(taskId: String): Completable =
        taskDao.updateStatusAsync(taskId, "remove", System.currentTimeMillis().millisToSeconds())

    /**
     * A task still marked "create" keeps that action, so a task that has never been synced is not
     * later treated as an update. Every other task becomes "update". If the id is not found, the
     * empty Maybe completes with no write.
     */
    fun enqueueTaskSync(taskId: String): Completable {
        return taskDao.findTaskById(taskId)
            .flatMapCompletable { task ->
                if (task.task.pendingAction == "create") {
                    taskDao.updateStatusAsync(taskId, "create", System.currentTimeMillis().millisToSeconds())
                } else {
                    taskDao.updateStatusAsync(taskId, "update", System.currentTimeMillis().millisToSeconds())
                }
            }
    }

    fun observeTasksByContact(contactUuid: String): Observable<List<Task2>> =
        taskDao.findTasksByContact(contactUuid)
            .map { tasks -> tasks.map(localTaskConverter::toTaskDomain) }

    fun observeAllTasks(): Observable<List<Task2>> =
        taskDao.findAllTasks().map { tasks -> tasks.map(localTaskConverter::toTaskDomain) }

    fun observeRecentTasks(count: Int, workspaceId: String): Observable<List<Task2>> =
        taskDao.findTasksByWorkspaceLimit(count, workspaceId)
            .map { tasks -> tasks.map(localTaskConverter::toTaskDomain) }

    fun deleteReminders(taskId: String): Completable = reminderDAO.deleteForTask(taskId)

    fun searchTasks(query: String, workspaceId: String, limit: Int): Single<List<Task2>> {
        // Suffixe * pour une recherche par préfixe.
        val ftsQuery = "$query*"
        // For example, the query "meet" becomes "meet*", which matches "meeting" in the full-text
        // index.
        return taskDao.searchTasks(ftsQuery, workspaceId, limit)
            .map { tasks -> tasks.map(localTaskConverter::toTaskDomain) }
    }

    /**
     * A null time stays null, which clears the field; a non-null value is converted from
     * milliseconds to seconds before it is stored.
     */
    fun updateTaskTime(taskId: String, time: Long?): Completable {
        return taskDao.updateTimeAsync(taskId, time?.millisToSeconds())
            .andThen(enqueueTaskSync(taskId))
    }

    fun setTaskImportance(taskId: String, importance: Boolean): Completable {
        // fromAction runs the blocking DAO write only on subscription, and andThen starts the sync
        // marking only after that write completes without error.
        return Completable.fromAction { taskDao.updateImportance(taskId, importance) }
            .andThen(enqueueTaskSync(taskId))
    }

    fun updateTaskNote(taskId: String, note: String, updatedTime: Int): Completable {
        return Completable.fromAction { taskDao.updateNote(taskId, note, updatedTime) }
            .andThen(enqueueTaskSync(taskId))
    }

    /**
     * No enqueueTaskSync here, so a position change alone does not set a pending action.
     */
    fun setTaskPosition(taskId: String, position: Int): Completable =
        Completable.fromAction { taskDao.updatePosition(taskId, position) }

    fun updateTaskPositions(itemsToUpdate: List<Pair<String, Int>>): Completable =
        Completable.fromAction {
            // The transaction applies all positions or none; an empty list runs a transaction with
            // no writes.
            database.runInTransaction {
                itemsToUpdate.forEach { (taskId, position) ->
                    taskDao.updatePosition(taskId, position)
                }
            }
        }

    fun ensureReminder(taskId: String, time: Long): Completable =
        Completable.fromAction {
            // Check-then-insert: a reminder is added only when none exists for this task at the
            // same time in seconds, so repeated calls with one time add only one reminder.
            if (reminderDAO.countRemindersForTask(taskId, time.millisToSeconds()) == 0) {
                reminderDAO.insertReminder(
                    ReminderLocalDTO(
                        taskId = taskId,
                        date = time.millisToSeconds()
                    )
                )
            }
        }

    fun setTaskStatus(taskId: String, newStatus: String): Completable {
        return Completable.fromAction { taskDao.updateTaskStatus(taskId, newStatus) }
            .andThen(enqueueTaskSync(taskId))
    }

    fun updateTask(task: Task2): Completable {
        // Only the task row from the converted record is written; reminders carried by the Task2
        // are not inserted here, unlike in createTask.
        return taskDao.insertTaskAsync(localTaskConverter.toTaskRecord(task).task)
            .andThen(enqueueTaskSync(task.taskId))
    }

    fun updateTaskTitle(taskId: String, title: String): Completable =
        taskDao.updateTitleAsync(taskId, title)
            .andThen(enqueueTaskSync(taskId))

    fun createTask(task: Task2): Completable {
        // updatedAt is set in milliseconds, while the sync paths pass seconds. The "create" action
        // is set directly, so enqueueTaskSync is not needed.
        val record = localTaskConverter.toTaskRecord(task.copy(updatedAt = System.currentTimeMillis(), pendingAction = "create"))
        return Completable.fromAction { saveTaskWithReminders(record) }
    }
    fun deleteTasksByContact(contactUuid: String): Completable =
        taskDao.deleteRelationAsync(contactUuid)

    /**
     * Blocking counterpart of deleteTasksByContact; it runs on the caller's thread.
     */
    fun removeTasksOfContact(contactUuid: String) {
        taskDao.deleteRelation(contactUuid)
    }

    fun getTasksByContact(contactUuid: String): Single<List<Task2>> =
        taskDao.findTasksForContact(contactUuid)
            .map { tasks -> tasks.map(localTaskConverter::toTaskDomain) }

    fun getAllTasks(): Single<List<Task2>> =
        taskDao.findAllTasksSingle()
            .map { tasks -> tasks.map(localTaskConverter::toTaskDomain) }

    fun getTasksByContacts(contactUuids: List<String>): Single<List<Task2>> =
        taskDao.findTasksByRelations(contactUuids)
            .map { tasks -> tasks.map(localTaskConverter::toTaskDomain) }

    fun observeWorkspaceTaskList(workspaceUuid: String): Observable<List<Task2>> =
        taskDao.observeTasksInWorkspace(workspaceUuid)
            .map { tasks -> tasks.map(localTaskConverter::toTaskDomain) }

    /**
     * The task row is inserted before its reminders. There is no transaction here, so a failure
     * partway through the reminder list leaves the task and the reminders inserted so far.
     */
    private fun saveTaskWithReminders(task: TaskWithRemindersLocalDTO) {
        taskDao.insertTask(task.task)
        task.reminders.forEach(reminderDAO::insertReminder)
    }

    private object TasksByReminderTimeSorter : Function<List<Task2>, List<Task2>> {
        override fun apply(source: List<Task2>): List<Task2> {
            // sortedWith is stable, so tasks with equal or missing reminder dates keep their
            // incoming order. For example, dates [null, 5, 3] come out as [3, 5, null].
            return source.sortedWith { task1, task2 ->
                val reminder1 = TaskRepository.computeReminderDate(task1)
                val reminder2 = TaskRepository.computeReminderDate(task2)
                when {
                    reminder1 == null && reminder2 == null -> 0
                    reminder1 == null -> 1
                    reminder2 == null -> -1
                    else -> reminder1.compareTo(reminder2)
                }
            }
        }
    }

    private object WorkspaceTasksSorter : Function<List<Task2>, List<Task2>> {
        override fun apply(source: List<Task2>): List<Task2> {
            // Uses the same null-last ordering by reminder date as TasksByReminderTimeSorter.
            return source.sortedWith { task1, task2 ->
                val reminder1 = TaskRepository.computeReminderDate(task1)
                val reminder2 = TaskRepository.computeReminderDate(task2)
                when {
                    reminder1 == null && reminder2 == null -> 0
                    reminder1 == null -> 1
                    reminder2 == null -> -1
                    else -> reminder1.compareTo(reminder2)
                }
            }
        }
    }

    private object LoggingReminderTimeSorter : Function<List<Task2>, List<Task2>> {
        override fun apply(source: List<Task2>): List<Task2> {
            return source.sortedWith { task1, task2 ->
                val reminder1 = TaskRepository.computeReminderDate(task1)
                val reminder2 = TaskRepository.computeReminderDate(task2)
                // Null reminders are logged as the formatted value of 0; this affects only the log
                // text, not the comparison.
                Logger.log(LogLevel.DEBUG, {
                    "getImportantTasks reminder1 ${formatTimestamp(reminder1 ?: 0L)} reminder2 ${formatTimestamp(reminder2 ?: 0L)}"
                })
                val result = when {
                    reminder1 == null && reminder2 == null -> 0
                    reminder1 == null -> 1
                    reminder2 == null -> -1
                    else -> reminder1.compareTo(reminder2)
                }
                Logger.log(LogLevel.DEBUG, { "reminder1.compareTo(reminder2) $result" })
                result
            }
        }
    }

    private object TasksByPositionSorter : Function<List<TaskWithRemindersLocalDTO>, List<TaskWithRemindersLocalDTO>> {
        override fun apply(source: List<TaskWithRemindersLocalDTO>): List<TaskWithRemindersLocalDTO> {
            // Rows without a position go after positioned ones, and ties keep their order. For
            // example, positions [2, null, 1] sort to [1, 2, null].
            return source.sortedWith { one, two ->
                val pos1 = one.task.position
                val pos2 = two.task.position
                when {
                    pos1 == null && pos2 == null -> 0
                    pos1 == null -> 1
                    pos2 == null -> -1
                    else -> pos1 - pos2
                }
            }
        }
    }
}
