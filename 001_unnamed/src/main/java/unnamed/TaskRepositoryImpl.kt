/*
 * Sends task deletes, updates and creates for a workspace to the task API, serving as an
 * EntityRemover for sync. Updates go out in chunks of 200 tasks, one request at a time. The
 * per-chunk results are joined and merged with the sent entities through CustomFieldValueMerger.
 * Creates go out in a single request.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class TaskRepositoryImpl(
    private val userSettings: UserSessionStorage,
    private val taskApi: TaskApi2,
    private val authProvider: AuthTokenProvider
) : EntityRemover {
    companion object {
        private const val BATCH_CHUNK_SIZE = 200

        private fun <T> plusLists(first: List<T>, second: List<T>) = first + second

        private fun chunkTasks(entities: List<SyncEntity>): List<List<TaskDc>> {
            // Non-task entities are dropped; for example, 450 tasks give chunks of 200, 200 and
            // 50.
            return entities.filterIsInstance<TaskDc>().chunked(BATCH_CHUNK_SIZE)
        }
    }

    override fun delete(entities: List<SyncEntity>, workspaceId: String?): Completable {
        val authorizationHeader = authProvider.authorizationHeader
        // Ids are taken from every entity, not only from tasks.
        val tasksIds = entities.map { it.uuid }
        // workspaceId!! is evaluated right away, so a null id throws before any Completable is
        // returned.
        return taskApi.deleteTasks(authorizationHeader, workspaceId!!, tasksIds)
    }

    override fun update(
        entities: List<SyncEntity>,
        workspaceId: String?
    ): Maybe<SyncNetworkResult> {
        // Chunking is deferred until subscription.
        return Single.fromCallable { chunkTasks(entities) }
            .toObservable()
            .flatMapIterable { it }
            .concatMapSingle { tasks ->
                val authorizationHeader = authProvider.authorizationHeader
                // Here workspaceId!! runs only when a chunk is sent, so a null id fails the stream
                // instead of throwing from update.
                taskApi.updateTasks(authorizationHeader, workspaceId!!, tasks)
                    .onErrorSingleDefaults()
                    .retrySingle(2)
            }
            .reduce(::plusLists)
            .map { CustomFieldValueMerger.merge(it, entities) { entity -> entity } }
    }

    /**
     * All tasks go in one request, without chunking or retry.
     */
    override fun create(entities: List<SyncEntity>, workspaceId: String?): Maybe<SyncNetworkResult> {
        return taskApi.createTasks(authProvider.authorizationHeader, workspaceId!!, entities.filterIsInstance<TaskDc>())
            .map { CustomFieldValueMerger.merge(it, entities) { entity -> entity } }
            .toMaybe()
    }
}
