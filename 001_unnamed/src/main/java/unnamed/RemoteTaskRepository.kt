package unnamed

import io.reactivex.rxjava3.core.Completable

/**
 * The local store's side of the task sync: applies what the server sent and clears what was sent
 * to it.
 */
class RemoteTaskRepository(
    private val taskDao: TaskDao,
    private val taskMapper: TaskMapper3,
) {
    /** The tasks the server deleted leave the store. */
    fun deleteTasks(tasks: List<TaskDc>): Completable = taskDao.deleteTasksByIds(tasks.map { it.uuid })

    /** The server's tasks are stored as they came, with their reminders. */
    fun updateTasks(tasks: List<Task2>): Completable =
        Completable.fromAction { taskDao.insertTasksWithReminders(tasks.map(taskMapper::toTaskRecord)) }

    /** Sent tasks count as synced; those sent as removed leave the store. */
    fun markChangesSent(uuids: List<String>): Completable = Completable.defer {
        val (removed, kept) = taskDao.findTasksByIds(uuids).partition { it.pendingAction == "remove" }
        kept.forEach { taskDao.updateTask(it.copy(pendingAction = null)) }
        taskDao.deleteTasksByIds(removed.map { it.uuid })
    }
}
