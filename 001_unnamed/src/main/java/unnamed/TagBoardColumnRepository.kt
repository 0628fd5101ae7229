package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class TagBoardColumnRepository(
    val tagBoardRepository: TagBoardRepository,
    private val mapper: BoardColumnMapper
) : BoardItemStorage {

    /**
     * The cast is unchecked at runtime, so the element types of the loaded list are never
     * verified.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getEntities(workspaceId: String): Single<List<HasUuidAndType>> {
        // The stored columns are exposed as-is under the storage entity type
        return tagBoardRepository.loadBoardColumns(workspaceId)
            .map { items -> items as List<HasUuidAndType> }
    }

    override fun updateEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        // Mapping runs on each subscription, and an empty mapping result completes without calling
        // saveBoardColumns.
        return Completable.defer {
            val updates = mapper.toBoardColumns(entities)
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
        // Duplicate uuids are collapsed so each one is passed once; empty input passes an empty
        // list.
        val uuids = entities.map { item -> item.uuid }.distinct()
        return tagBoardRepository.removeByUuids(uuids)
            .logCompletableWithItems("TagBoardColumnStorageRepository", entities, "changesSent")
    }
}
