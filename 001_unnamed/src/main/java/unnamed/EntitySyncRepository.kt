/*
 * Adapts a store with plain list operations to the workspace-aware SyncRepository contract. Each
 * override defers to a companion helper that runs the underlying operation only when workspaceId
 * is null. With any non-null workspace it completes at once or yields an empty list. Deletion goes
 * to updateEntities, the two-argument save to insertEntities, and sync to the one-argument
 * saveEntities. Deferring moves the workspace check and the repository call to subscription time.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

interface EntitySyncRepository : SyncRepository {

    fun saveEntities(entities: List<SyncEntity>): Completable

    fun loadEntities(): Single<List<SyncEntity>>

    fun insertEntities(entities: List<SyncEntity>): Completable

    fun updateEntities(entities: List<SyncEntity>): Completable

    /**
     * Deletion is carried out by updateEntities: deleteEntities(list, null) subscribes to
     * updateEntities(list), while deleteEntities(list, "w1") completes without touching the store.
     */
    override fun deleteEntities(entities: List<SyncEntity>, workspaceId: String?): Completable {
        return Completable.defer {
            updateEntitiesWhenValid(
                workspaceId = workspaceId,
                repository = this@EntitySyncRepository,
                entities = entities
            )
        }
    }

    /**
     * This save inserts, whereas syncEntities goes through the one-argument saveEntities.
     */
    override fun saveEntities(entities: List<SyncEntity>, workspaceId: String?): Completable {
        return Completable.defer {
            insertEntitiesWhenValid(
                workspaceId = workspaceId,
                repository = this@EntitySyncRepository,
                entities = entities
            )
        }
    }

    /**
     * isFirstSync has no effect on which operation runs.
     */
    override fun syncEntities(
        entities: List<SyncEntity>,
        workspaceId: String?,
        isFirstSync: Boolean
    ): Completable {
        return Completable.defer {
            saveEntitiesWhenValid(
                workspaceId = workspaceId,
                repository = this@EntitySyncRepository,
                entities = entities
            )
        }
    }

    /**
     * With a non-null workspace, subscribers receive an empty list rather than an error.
     */
    override fun loadEntities(workspaceId: String?): Single<List<SyncEntity>> {
        return Single.defer {
            loadEntitiesWhenValid(
                workspaceId = workspaceId,
                repository = this@EntitySyncRepository
            )
        }
    }

    companion object {

        /**
         * The helpers take the repository as a parameter because the companion object has no
         * receiver of the interface type.
         */
        private fun saveEntitiesWhenValid(
            workspaceId: String?,
            repository: EntitySyncRepository,
            entities: List<SyncEntity>
        ): CompletableSource {
            return if (workspaceId != null) Completable.complete() else repository.saveEntities(
                entities
            )
        }

        private fun updateEntitiesWhenValid(
            workspaceId: String?,
            repository: EntitySyncRepository,
            entities: List<SyncEntity>
        ): CompletableSource {
            return if (workspaceId != null) Completable.complete() else repository.updateEntities(
                entities
            )
        }

        private fun insertEntitiesWhenValid(
            workspaceId: String?,
            repository: EntitySyncRepository,
            entities: List<SyncEntity>
        ): CompletableSource {
            return if (workspaceId != null) Completable.complete() else repository.insertEntities(
                entities
            )
        }

        private fun loadEntitiesWhenValid(
            workspaceId: String?,
            repository: EntitySyncRepository
        ): SingleSource<List<SyncEntity>> {
            return if (workspaceId != null) {
                Single.just(emptyList())
            } else {
                repository.loadEntities()
            }
        }
    }
}
