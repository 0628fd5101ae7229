/*
 * Adapts local task storage and a remote task repository to the BoardItemStorage contract. Reads
 * go through taskDao: getEntities turns each local task with reminders into a TaskDc through the
 * domain mapper and CollabMapper, and getUpdatesByIds builds timestamp items chunk by chunk.
 * Writes go to remoteRepository: updateEntities converts stream items to Task2 and reschedules
 * reminders after the update completes, and removeEntities marks uuids as sent. Insert, update and
 * remove each wrap their Completable with logging under one tag.
 */
package unnamed

import ai.sync.calls.task.db.TaskLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class TaskStorageRepository(
    private val remoteRepository: RemoteTaskRepository,
    private val taskUseCase: TaskSyncManager,
    private val taskDao: TaskDao,
    private val localTaskConverter: TaskMapper3
) : BoardItemStorage {

    override fun insertEntities(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {

        val remoteTasksToDelete = mapDBTaskToRemoteTask(entities)

        return remoteRepository.deleteTasks(remoteTasksToDelete)
            .logCompletableWithItems(LOG_TAG, entities, "delete")

    }

    override fun updateEntities(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {
        // The conversion runs inside fromCallable, so a failed cast in mapToRemoteTasks reaches
        // the subscriber as an onError and is not thrown when the Completable is built.
        return Single
            .fromCallable { entities.mapToRemoteTasks(workspaceId) }
            .flatMapCompletable { remoteTasksToUpsert ->

                remoteRepository.updateTasks(remoteTasksToUpsert).doOnComplete {

                    // Reminders are rescheduled only after updateTasks completes. If the update
                    // fails, doOnComplete never runs and no rescheduling happens.
                    taskUseCase.rescheduleReminders(
                        localTasksToUpdate = remoteTasksToUpsert
                    )

                }

            }.logCompletableWithItems(LOG_TAG, entities, "update")
    }

    /**
     * Each inner list is one query, and the results are flattened in chunk order. For example,
     * [[a, b], [c]] makes two findTasksByIds calls. The work runs synchronously on the caller's
     * thread because the method returns a plain List.
     */
    override fun getUpdatesByIds(ids: List<List<String>>): List<UuidItem> {
        return ids.flatMap { chunk ->
            taskDao
                .findTasksByIds(chunk)
                .map { TaskEntityItem(it) }
        }
    }

    /**
     * This method only calls markChangesSent with the entities' uuids, and it works the same way
     * for any entity type.
     */
    override fun removeEntities(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {
        val uuidsToRemote = entities.map(HasUuidAndType::uuid).toList()
        return remoteRepository.markChangesSent(uuidsToRemote)
            .logCompletableWithItems(LOG_TAG, uuidsToRemote, "changesSent")
    }

    override fun getEntities(workspaceId: String): Single<List<HasUuidAndType>> {
        return taskDao.findTasksInWorkspace(workspaceId).map(::mapLocalTasks)
    }

    private fun mapLocalTasks(localTasks: List<TaskWithRemindersLocalDTO>): List<TaskDc> {
        return localTasks.map { it.toRemoteTask() }
    }

    /**
     * The conversion has two steps: local row to domain task, then domain task to TaskDc. The sync
     * status is then derived from the local row's pendingAction.
     */
    private fun TaskWithRemindersLocalDTO.toRemoteTask(): TaskDc {
        val localTask = localTaskConverter.toTaskDomain(this)
        return CollabMapper.toRemote(localTask).run {
            // The sync state comes from the local task's pending action, set on the mapped copy
            // before it is returned.
            this.syncStatus = SyncStatus.create(this, this@toRemoteTask.task.pendingAction)
            this
        }
    }

    class TaskEntityItem(taskItem: TaskLocalDTO) : UuidItem {
        override val uuid: String = taskItem.uuid
        /**
         * A missing createdAt or updatedAt becomes 0.
         */
        override val createdAt: Long = taskItem.createdAt?.toLong() ?: 0
        override val updatedAt: Long = taskItem.updatedAt?.toLong() ?: 0
    }

    companion object {
        private const val LOG_TAG = "TasksStorageRepository"

        /**
         * Both casts are hard casts, so an entity that is not a StreamItemDc, or whose item is not
         * a TaskDc, throws ClassCastException.
         */
        fun List<HasUuidAndType>.mapToRemoteTasks(workspaceId: String): List<Task2> =
            map { (it as StreamItemDc).getItem() as TaskDc }
                .map { item ->
                    CollabMapper.toLocal(
                        item,
                        workspaceId
                    )
                }

        /**
         * StreamItemDc entries are unwrapped to their inner item. If that item is null, the entity
         * itself is kept. After that, only TaskDc instances remain, so other types are dropped
         * without error.
         */
        private fun mapDBTaskToRemoteTask(entities: List<HasUuidAndType>): List<TaskDc> =
            entities
                .mapNotNull { item ->
                    (item as? StreamItemDc)?.getItem() ?: item
                }
                .filterIsInstance<TaskDc>()
    }
}
