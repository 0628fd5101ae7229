/*
 * Backs a sync storage interface with a contact-link repository. Reads fetch a workspace's items
 * and pass the list through unchanged. Updates map entities to DTOs for the workspace and save
 * them. Removals delete by uuid. Each write returns a Completable that logs under one label with
 * the affected items. Update work sits inside Completable.defer, so mapping runs only on
 * subscription and again for each subscriber.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier

class CustomFieldValueRepositoryImpl(
    val repository: ContactLinkRepository,
    val mapper: FieldListMapper,
) : SyncRepository, BoardItemStorage {
    companion object {
        /**
         * A shared, stateless function object that getEntities reuses on every read.
         */
        private object ToEntitiesFunction :
            Function<List<CustomFieldValue>, List<HasUuidAndType>> {
            /**
             * Identity mapping: the DTO list is returned as is, which compiles because
             * CustomFieldValue is a HasUuidAndType.
             */
            override fun apply(entityDtos: List<CustomFieldValue>): List<HasUuidAndType> {
                return entityDtos
            }
        }

        /**
         * Runs when a subscriber arrives. It maps the entities for the workspace and saves the
         * result. If mapping yields nothing, it completes at once and never calls saveItems.
         */
        private class UpsertSupplier(
            private val entities: List<HasUuidAndType>,
            private val owner: CustomFieldValueRepositoryImpl,
            private val workspaceId: String,
        ) : Supplier<CompletableSource> {
            override fun get(): CompletableSource {
                val list: List<HasUuidAndType> = this.entities
                val owner = this.owner
                val mapper = owner.mapper
                val workspaceId = this.workspaceId
                val dtos = mapper.mapEntities(list, workspaceId)
                if (dtos.isEmpty()) {
                    return Completable.complete()
                }
                return owner.repository.saveItems(dtos)
            }
        }
    }

    private fun deleteFromRepository(list: List<String>): Completable {
        return repository.hideContacts(list)
    }

    /**
     * Passes deleteFromRepository to deferCompletableForList, so these entities reach
     * hideContacts; the log records the action as "delete".
     */
    override fun insertEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        return entities.deferCompletableForList(::deleteFromRepository)
            .logCompletableWithItems("CustomFieldValueStorageRepository", entities, "delete")
    }

    override fun updateEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        // Nothing is mapped or saved until the returned Completable is subscribed.
        val deferred = Completable.defer(UpsertSupplier(entities, this, workspaceId))
        return deferred.logCompletableWithItems("CustomFieldValueStorageRepository", entities, "update")
    }

    /**
     * The repository's list becomes the result type without copying or converting any item.
     */
    override fun getEntities(workspaceId: String): Single<List<HasUuidAndType>> {
        val final = repository.getItemsByWorkspace(workspaceId)
        return final.map(ToEntitiesFunction)
    }

    override fun removeEntities(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {
        // Only the uuids are sent. The log lists these uuids, not the entities, under
        // "changesSent".
        val deleted = entities.map { it.uuid }.toList()
        return repository.deleteContacts(deleted)
            .logCompletableWithItems("CustomFieldValueStorageRepository", deleted, "changesSent")
    }
}
