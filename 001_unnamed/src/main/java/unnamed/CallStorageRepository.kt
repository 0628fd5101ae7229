/*
 * Connects the local call store to EntitySyncRepository. loadEntities supplies unsynced calls,
 * saveEntities writes updates through ChangesSupplier, and insertEntities and updateEntities
 * remove local calls. Each completable is logged under TAG with the items it handled.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class CallStorageRepository(
    val repository: CallRepository2,
    val mapper: CallEntityMapper,
) : EntitySyncRepository {

    companion object {
        const val TAG = "CallStorageRepository"
    }

    /**
     * Despite the name, the entities go to deleteLocalCalls and are logged as "delete".
     */
    override fun insertEntities(entities: List<HasUuidAndType>): Completable {
        return entities.deferCompletableForList(repository::deleteLocalCalls).logCompletableWithItems(
            TAG,
            entities,
            "delete",
        )
    }

    override fun loadEntities(): Single<List<HasUuidAndType>> {
        return repository.getUnsyncedCalls().map(EntityListMapper)
    }

    override fun saveEntities(entities: List<HasUuidAndType>): Completable {
        // Deferred so that ChangesSupplier filters and maps the entities at subscription time,
        // once for each subscriber.
        return Completable.defer(ChangesSupplier(entities, mapper, this))
            .logCompletableWithItems(TAG, entities, "update")
    }

    override fun updateEntities(entities: List<HasUuidAndType>): Completable {
        // Duplicate UUIDs are removed before the sent calls are marked synced locally.
        val callIds = entities.map(HasUuidAndType::uuid).distinct()
        return repository.removeLocalCalls(callIds)
            .logCompletableWithItems(TAG, callIds, "changesSent")
    }
}
