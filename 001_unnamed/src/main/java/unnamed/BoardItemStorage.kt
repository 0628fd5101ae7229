/*
 * Adapts a storage that needs a concrete workspace id to the SyncRepository contract, where the id
 * may be null. Each override defers to a private helper. The helper completes or emits an empty
 * list when the id is null, and otherwise calls the matching abstract insert, update, get or
 * remove method. Syncing first runs filterRelevantUpdates, which drops incoming entities older
 * than what is stored locally. TaskSaveFunction then writes the remaining entities through
 * updateEntities. Because everything is deferred, the null check and all storage calls happen at
 * subscription, not when the method is called.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

interface BoardItemStorage : SyncRepository {

    fun insertEntities(entities: List<SyncEntity>,  workspaceId: String): Completable

    fun updateEntities(entities: List<SyncEntity>, workspaceId: String): Completable

    fun getEntities(workspaceId: String): Single<List<SyncEntity>>

    fun removeEntities(entities: List<SyncEntity>, workspaceId: String): Completable

    override fun saveEntities(entities: List<SyncEntity>, workspaceId: String?): Completable =
        Completable.defer { insertEntitiesIfValid(workspaceId = workspaceId, storage = this, data = entities) }

    override fun deleteEntities(entities: List<SyncEntity>, workspaceId: String?): Completable =
        Completable.defer { removeEntitiesIfValid(workspaceId = workspaceId, storage = this, data = entities) }

    override fun loadEntities(workspaceId: String?): Single<List<SyncEntity>> =
        Single.defer { loadTasksOrEmpty(workspaceId = workspaceId, storage = this) }

    override fun syncEntities(entities: List<SyncEntity>, workspaceId: String?, isFirstSync: Boolean): Completable =
        Completable.defer { syncEntities(workspaceId = workspaceId, storage = this, data = entities) }

    /**
     * The default returns no entries, so filterRelevantUpdates compares every entity against 0 and
     * keeps it. The ids arrive already split into chunks.
     */
    fun getUpdatesByIds(ids: List<List<String>>): List<UuidItem> = emptyList()

    class TaskSaveFunction(
        private val storage: BoardItemStorage,
        private val workspaceId: String,
    ) : Function<List<SyncEntity>, Completable> {

        override fun apply(rawUpdates: List<SyncEntity>): Completable {
            return storage.updateEntities(rawUpdates, workspaceId)
        }
    }
}

private fun loadTasksOrEmpty(workspaceId: String?, storage: BoardItemStorage): Single<List<SyncEntity>> = when (workspaceId) {
    null -> Single.just(emptyList())
    else -> storage.getEntities(workspaceId)
}

private fun insertEntitiesIfValid(workspaceId: String?, storage: BoardItemStorage, data: List<SyncEntity>): Completable = when (workspaceId) {
    null -> Completable.complete()
    else -> storage.insertEntities(data, workspaceId)
}

private fun syncEntities(workspaceId: String?, storage: BoardItemStorage, data: List<SyncEntity>): Completable = when (workspaceId) {
    null -> Completable.complete()
    else -> Single.fromCallable { data.filterRelevantUpdates(storage) }
        .flatMapCompletable(BoardItemStorage.TaskSaveFunction(storage = storage, workspaceId = workspaceId))
}

fun List<SyncEntity>.filterRelevantUpdates(storage: BoardItemStorage): List<SyncEntity> {
    val updateMap = storage
        .getUpdatesByIds(ids = map(SyncEntity::uuid).chunked(989))
        .associate { it.uuid to it.createdAt }
    // An entity is kept when its updatedAt is at least the stored createdAt. With a stored value
    // of 100, an entity at 100 is kept and one at 99 is dropped. An unknown uuid compares against
    // 0.
    val relevantUpdates = filter {
        it.lastUpdateTime() >= (updateMap[it.uuid]
            ?: 0L)
    }

    // The messages are passed as lambdas, so they are built only if the logger evaluates them.
    Logger.d(LogTag.TASKS, { getUpdateLogTag() })
    Logger.d(LogTag.TASKS, { "localUpdates $updateMap" })
    Logger.d(LogTag.TASKS, { "relevantUpdates ${relevantUpdates.map { task -> task.uuid to task.lastUpdateTime() }}" })

    return relevantUpdates
}

private fun removeEntitiesIfValid(workspaceId: String?, storage: BoardItemStorage, data: List<SyncEntity>): Completable = when (workspaceId) {
    null -> Completable.complete()
    else -> storage.removeEntities(data, workspaceId)
}

private fun getUpdateLogTag() = "update tasks ByWorkspaceId "

/**
 * The sync status's updatedAt is the timestamp that filterRelevantUpdates compares.
 */
private fun SyncEntity.lastUpdateTime(): Long = syncStatus.updatedAt
