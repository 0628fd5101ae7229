/*
 * Syncs tag-board and column order through TagBoardRepository. getEntities gathers pending
 * changes: the first unsynced board (or else the first board), plus the columns of that board.
 * updateEntities applies incoming orders, and removeEntities marks sent orders as synced. Inserts
 * do nothing.
 */
package unnamed

import ai.sync.calls.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class BoardOrderRepository(
    val boardRepository: TagBoardRepository,
    private val mapper: ColumnEntityMapper
) : BoardItemStorage {

    /**
     * Inserting entities has no effect here; the Completable finishes at once.
     */
    override fun insertEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable = Completable.complete()

    /**
     * concatArray runs the board-order update (filterHeaders) before the column-order update
     * (mapColumns) and stops at the first error, so the column step never runs if the board step
     * fails.
     */
    override fun updateEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        return Completable.concatArray(
            createColumnChangesCompletable(entities),
            createBoardChangesCompletable(entities, workspaceId)
        ).doOnComplete {
            Logger.Default.logTrace("TagBoardOrderStorageRepository", " update: COMPLETE")
        }
    }

    override fun getEntities(workspaceId: String): Single<List<HasUuidAndType>> {
        // Example: boards [A synced, B unsynced] give board B and changes [B]. Boards [A, C] that
        // are all synced give board A and no changed boards. No boards at all give an empty list.
        return boardRepository.loadBoards(workspaceId).flatMap { boards ->
            val board = boards.filterNot { it.syncStatus.synced }.firstOrNull()
                ?: boards.firstOrNull()
                ?: return@flatMap Single.just(emptyList<HasUuidAndType>())
            // The chosen board is returned only if it is unsynced; its columns are loaded and
            // returned either way.
            val changedBoards = listOf(board).filterNot { it.syncStatus.synced }.also { changed ->
                Logger.Default.logTrace("TagBoardOrderStorageRepository",
                    "Changed order boards: ${changed.map { it.uuid }}")
            }

            // The emitted list holds the changed boards first, followed by the loaded columns.
            boardRepository.loadColumns(board.boardInfo.id).doOnSuccess(ColumnTitleLogger).map(
                    BoardSelector(changedBoards)
            )
        }
    }

    /**
     * Only TagBoardItem ids and CollabTagBoardColumn uuids are passed on; entities of any other
     * type in the list are ignored.
     */
    override fun removeEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        // The sent board and column orders count as synced; the tag board and its tags stay.
        return boardRepository.markOrderSent(
            entities.filterIsInstance<TagBoardItem>().map { it.boardInfo.id },
            entities.filterIsInstance<CollabTagBoardColumn>().map { it.uuid }
        ).logCompletableWithItems("TagBoardOrderStorageRepository", entities, "changesSent")
    }

    private fun createBoardChangesCompletable(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        // defer postpones the mapping until subscription, so nothing is mapped if the chain never
        // subscribes.
        return Completable.defer {
            val columns = mapper.mapColumns(entities)
            if (columns.isNotEmpty()) {
                boardRepository.updateColumnOrder(columns, workspaceId)
            } else {
                Completable.complete()
            }
        }
    }

    private fun createColumnChangesCompletable(entities: List<HasUuidAndType>): Completable {
        return Completable.defer {
            val boards = mapper.filterHeaders(entities)
            if (boards.isNotEmpty()) {
                boardRepository.updateBoardOrder(boards)
            } else {
                Completable.complete()
            }
        }
    }

    companion object
}
