package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class CallStorageRepository(
    val repository: CallRepository,
    val mapper: CallEntityMapper,
) : EntitySyncRepository {

    companion object {
        const val TAG = "CallStorageRepository"
    }

    override fun insertEntities(entities: List<HasUuidAndType>): Completable {
        return deferCompletableForList(entities, repository::deleteCalls).logCompletableWithList(
            TAG,
            entities,
            "delete",
        )
    }

    /**
     * Only unsynced calls are returned for sending.
     */
    override fun loadEntities(): Single<List<HasUuidAndType>> {
        return repository.unsyncedCalls.map(EntityListMapper)
    }

    /**
     * Deferred, so the changes are computed on subscribe rather than when this is called.
     */
    override fun saveEntities(entities: List<HasUuidAndType>): Completable {
        return Completable.defer(ChangesSupplier(entities, mapper, this))
            .logCompletableWithList(TAG, entities, "update")
    }

    override fun updateEntities(entities: List<HasUuidAndType>): Completable {
        // Duplicate UUIDs are removed before the sent calls are dropped locally.
        val callIds = entities.map(HasUuidAndType::uuid).distinct()
        return repository.removeLocalCalls(callIds)
            .logCompletableWithList(TAG, callIds, "changesSent")
    }
}
