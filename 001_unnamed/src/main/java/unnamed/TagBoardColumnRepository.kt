/*
 * Adapts TagBoardRepository's stored board columns to BoardItemStorage. getEntities returns only
 * columns whose sync status is not synced, mapped to entities. updateEntities converts incoming
 * items to local DTOs and saves them. removeEntities marks the given columns as sent.
 * insertEntities hands the list to deleteColumns. Every write is logged together with its items.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class TagBoardColumnRepository(
    val tagBoardRepository: TagBoardRepository,
    private val mapper: TagBoardMapper,
    private val groupMapper: GroupMapper
) : BoardItemStorage {

    override fun getEntities(workspaceId: String): Single<List<HasUuidAndType>> {
        // The stored columns with changes not yet sent are exposed as tag-board column entities
        return tagBoardRepository.loadBoardColumns(workspaceId)
            .map { items -> items.filterNot { it._syncStatus.isSynced }.map(mapper::fromColumnLocalDto) }
    }

    override fun updateEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        return Completable.defer {
            // Items wrapped in StreamItemDC are unwrapped first; ColumnResponse values are
            // converted through groupMapper, BoardColumn4 values pass through, and anything else
            // is dropped.
            val updates = entities.map { (it as? StreamItemDC)?.getItem() ?: it }
                .mapNotNull { (it as? ColumnResponse)?.let(groupMapper::toEntityGroup) ?: it as? BoardColumn4 }
                .map { mapper.toColumnLocalDto(it, it.version) }
            // When no item is convertible, the call completes without touching the repository.
            if (updates.isEmpty()) {
                Completable.complete()
            } else {
                tagBoardRepository.saveBoardColumns(updates, workspaceId)
            }
        }.logCompletableWithItems("TagBoardColumnStorageRepository", entities, "update")
    }

    override fun insertEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        return entities.deferCompletableForList {
            tagBoardRepository.deleteColumns(it)
        }.logCompletableWithItems("TagBoardColumnStorageRepository", entities, "delete")
    }

    override fun removeEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        // distinct means a uuid that appears several times is passed to markColumnsSent once.
        val uuids = entities.map { item -> item.uuid }.distinct()
        return tagBoardRepository.markColumnsSent(uuids)
            .logCompletableWithItems("TagBoardColumnStorageRepository", entities, "changesSent")
    }
}
