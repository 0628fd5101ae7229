/*
 * Adapts board repository calls to the BoardItemStorage interface, which works on lists of
 * entities that carry a uuid. Each write method turns the entities into uuids or mapped board
 * items and hands them to one repository operation. It then wraps the resulting Completable with
 * logging under a shared tag and an operation label. Reads return only the board items that are
 * not yet synced.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class BoardItemStorageRepository(
    private val boardRepository: BoardRepository,
    private val mapper: BoardItemMapper
) : BoardItemStorage {

    override fun removeEntities(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {
        return boardRepository.markChangesSent(
            entities.map { item -> item.uuid }.toList()
        ).logCompletableWithItems(TAG, entities, "changesSent")
    }

    override fun insertEntities(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {
        // Deferred so the mapping runs at subscription, not at call time. An empty mapped list
        // completes without calling the repository.
        return Completable.defer {
            mapper.toBoardItems(entities)
                .map { item -> item.uuid }
                .toList()
                .let { uuids ->
                    if (uuids.isEmpty()) Completable.complete()
                    else boardRepository.deleteItems(uuids)
                }
        }.logCompletableWithItems(TAG, entities, "delete")
    }

    override fun updateEntities(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {
        return Completable.defer {
            mapper.toBoardItems(entities)
                .let { items ->
                    if (items.isEmpty()) {
                        Completable.complete()
                    } else {
                        boardRepository.updateItems(items)
                    }
                }
        }.logCompletableWithItems(TAG, entities, "update")
    }

    override fun scheduleEntities(
        entities: List<HasUuidAndType>,
        workspaceId: String?
    ): Completable {
        // A null workspace completes at once and leaves every entity untouched.
        if (workspaceId == null) return Completable.complete()
        return boardRepository.resetToCreate(
            entities.map { item -> item.uuid }.toList()
        ).logCompletableWithItems(TAG, entities, "resetToCreate")
    }

    override fun getEntities(workspaceId: String): Single<List<HasUuidAndType>> {
        // Filters out items whose sync status is synced, so only pending items are returned.
        return boardRepository.getItems(workspaceId)
            .map<List<HasUuidAndType>> { items -> items.filterNot { it.syncStatus.synced } }
    }

    companion object {
        private const val TAG = "BoardItemStorageRepository"
    }
}
