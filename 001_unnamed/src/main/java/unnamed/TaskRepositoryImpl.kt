package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class TaskRepositoryImpl(
    private val userSettings: UserSettings,
    private val taskApi: TaskApi,
    private val authProvider: AuthTokenProvider
) : EntityRemover {
    companion object {
        /**
         * fetchTasks sends tasks in chunks of at most 200, so 450 tasks go out as requests of 200,
         * 200 and 50.
         */
        private const val BATCH_CHUNK_SIZE = 200

        private fun <T> plusLists(first: List<T>, second: List<T>) = first + second

        private fun chunkTasks(entities: List<SyncEntity>): List<List<TaskDc>> {
            // Entities that are not TaskDc are dropped before chunking.
            return entities.filterIsInstance<TaskDc>().chunked(BATCH_CHUNK_SIZE)
        }
    }

    override fun deleteTasks(entities: List<SyncEntity>, workspaceId: String?): Completable {
        val authorizationHeader = authProvider.getAuthorizationHeader()
        val tasksIds = entities.map { it.uuid }
        // This sends the uuid of every entity, not only TaskDc ones. workspaceId must be non-null
        // or !! throws.
        return taskApi.deleteTasks(authorizationHeader, workspaceId!!, tasksIds)
    }

    override fun fetchTasks(
        entities: List<SyncEntity>,
        workspaceId: String?
    ): Maybe<CallSyncResult> {
        // Chunks are sent one at a time and in order. The result lists are joined in input order.
        // With no TaskDc entities, reduce emits nothing and the Maybe completes empty.
        return Single.fromCallable { chunkTasks(entities) }
            .toObservable()
            .flatMapIterable { it }
            .concatMapSingle { tasks ->
                val authorizationHeader = authProvider.getAuthorizationHeader()
                taskApi.updateTasks(authorizationHeader, workspaceId!!, tasks)
                    .mapApiErrors()
                    .retryWithBackoff(2)
            }
            .reduce(::plusLists)
            .map { CustomFieldValueMerger.toCallSyncResult(it, entities) }
    }

    override fun updateTasks(entities: List<SyncEntity>, workspaceId: String?): Maybe<CallSyncResult> {
        return taskApi.createTasks(authProvider.getAuthorizationHeader(), workspaceId!!, entities.filterIsInstance<TaskDc>())
            .map { CustomFieldValueMerger.toCallSyncResult(it, entities) }
            .toMaybe()
    }
}
