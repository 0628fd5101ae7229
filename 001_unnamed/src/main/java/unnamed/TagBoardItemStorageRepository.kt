/*
 * Connects TagBoardRepository to the BoardItemStorage interface. getEntities supplies the
 * workspace items whose syncStatus is not synced. The other methods apply results back:
 * scheduleEntities resets items to create, insertEntities deletes items by uuid, removeEntities
 * marks their changes as sent, and updateEntities writes mapped items. Each returned Completable
 * is wrapped by logCompletableWithItems with this class's TAG, the entities and an action label.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier

class TagBoardItemStorageRepository(
    private val tagBoardRepository: TagBoardRepository,
    private val mapper: ProformaInvoiceMapper3
) :
    BoardItemStorage {
    override fun getEntities(
        workspaceId: String
    ): Single<List<HasUuidAndType>> {
        // filterNot keeps only unsynced items. The caster then exposes them as HasUuidAndType.
        return tagBoardRepository
            .getItemsForWorkspace(workspaceId)
            .map { items -> items.filterNot { it.syncStatus.synced } }
            .map(TagBoardItemsCaster())
    }

    /**
     * A null workspaceId completes without touching the repository. A non-null id is only checked,
     * never passed on.
     */
    override fun scheduleEntities(
        entities: List<HasUuidAndType>,
        workspaceId: String?
    ): Completable =
        workspaceId
            ?.let {
                tagBoardRepository
                    .resetToCreate(entities.map { it.uuid }.toList())
                    .logCompletableWithItems(TAG, entities, "resetToCreate")
            }
            ?: Completable.complete()

    override fun insertEntities(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {
        // Deferring makes the mapping and the choice of deletion happen at subscription time, not
        // when this method is called.
        return Completable.defer(
            DeleteItemsSupplier(entities, mapper, tagBoardRepository)
        ).logCompletableWithItems(TAG, entities, "delete")
    }

    override fun removeEntities(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {
        val uuids = entities.map { item -> item.uuid }.toList()
        return tagBoardRepository.markChangesSent(uuids).logCompletableWithItems(TAG, entities, "changesSent")
    }

    override fun updateEntities(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {
        return Completable.defer(UpdateItemsSupplier(entities, mapper, tagBoardRepository))
            .logCompletableWithItems(TAG, entities, "update")
    }

    /**
     * Returns the same list unchanged, since List is covariant and CollabTagBoardItem is used as
     * HasUuidAndType here.
     */
    private class TagBoardItemsCaster : Function<List<CollabTagBoardItem>, List<HasUuidAndType>> {
        override fun apply(
            objectTagBoardItems: List<CollabTagBoardItem>
        ): List<HasUuidAndType> {
            return objectTagBoardItems
        }
    }

    private class DeleteItemsSupplier(
        private val entities: List<HasUuidAndType>,
        private val mapper: ProformaInvoiceMapper3,
        private val tagBoardRepository: TagBoardRepository
    ) : Supplier<CompletableSource> {
        @Throws(Exception::class)
        override fun get(): CompletableSource {
            // The uuids come from mapper.mapList's output, not from entities directly, so only
            // entities the mapper returns are deleted.
            val uuids = mapper.mapList(entities).map { item -> item.uuid }.toList()
            // An empty mapped list completes without calling deleteByIds.
            return if (uuids.isEmpty()) Completable.complete()
            else tagBoardRepository.deleteByIds(uuids)
        }
    }

    private class UpdateItemsSupplier(
        private val entities: List<HasUuidAndType>,
        private val mapper: ProformaInvoiceMapper3,
        private val tagBoardRepository: TagBoardRepository
    ) : Supplier<CompletableSource> {
        @Throws(Exception::class)
        override fun get(): CompletableSource {
            // As with deletion, an empty mapped list completes without calling updateItems.
            val items = mapper.mapList(entities)
            return if (items.isEmpty()) Completable.complete() else tagBoardRepository.updateItems(
                items
            )
        }
    }

    companion object {
        private const val TAG = "TagBoardItemStorageRepository"
    }
}
