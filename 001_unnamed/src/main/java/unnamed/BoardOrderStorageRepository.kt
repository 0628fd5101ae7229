/*
 * Connects sync entities about board and column order to BoardRepository through the
 * BoardItemStorage interface. Updates map the incoming entities into boards and columns with
 * BoardOrderMapper and save both at the same time. Reads pick one board and return it only if its
 * order is unsynced, followed by that board's unsynced columns. Removal marks the sent boards and
 * columns as order-synced instead of deleting them. The save steps are deferred so mapping happens
 * at subscription, and progress is logged through ErrorLogger.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class BoardOrderStorageRepository(
    val boardRepository: BoardRepository,
    private val mapper: BoardOrderMapper
) : BoardItemStorage {
    
    /**
     * Defers the mapping until subscription, so building the chain in updateEntities does no work,
     * and each resubscription maps the entities again.
     */
    fun saveColumnsDeferred(entities: List<SyncEntity>, workspaceId: String): Completable {
        return Completable.defer { saveColumns(entities, workspaceId) }
    }
    
    private fun saveColumns(entities: List<SyncEntity>, workspaceId: String): Completable {
        val columns = mapper.mapColumns(entities)
        // An empty mapping completes at once without calling the repository.
        if (columns.isEmpty()) return Completable.complete()
        return boardRepository.updateColumnInfos(columns, workspaceId)
    }
    
    fun saveBoardsDeferred(entities: List<SyncEntity>): Completable {
        return Completable.defer { saveBoards(entities) }
    }
    
    private fun saveBoards(entities: List<SyncEntity>): Completable {
        val boards = mapper.mapBoards(entities)
        if (boards.isEmpty()) return Completable.complete()
        return boardRepository.saveBoards(boards)
    }
    
    /**
     * Completes without writing anything; only updateEntities saves boards and columns.
     */
    override fun insertEntities(entities: List<SyncEntity>, workspaceId: String): Completable {
        return Completable.complete()
    }
    
    /**
     * mergeArray subscribes to both saves together. The result completes once both complete and
     * fails as soon as either one fails.
     */
    override fun updateEntities(entities: List<SyncEntity>, workspaceId: String): Completable {
        return Completable
            .mergeArray(
                saveBoardsDeferred(entities),
                saveColumnsDeferred(entities, workspaceId)
            )
            .doOnSubscribe {
                ErrorLogger.log("BoardOrderStorageRepository", "update: START: $entities")
            }
            .doOnComplete {
                ErrorLogger.log("BoardOrderStorageRepository", " update: COMPLETE")
            }
    }
    
    /**
     * Returns at most one board, plus that board's columns whose order is unsynced. For example,
     * boards [A synced, B unsynced] give B and B's unsynced columns. If every board is synced,
     * only the first board's unsynced columns are returned.
     */
    override fun getEntities(workspaceId: String): Single<List<SyncEntity>> {
        return boardRepository.getBoards(workspaceId)
            .flatMap { boards ->
                // Prefer a board whose order state is not set, otherwise take the first one
                val board = boards.firstOrNull { !it.orderSyncStatus.synced } ?: boards.firstOrNull()
                // With no boards, an empty list is emitted and columns are never queried.
                if (board == null) return@flatMap Single.just(emptyList())
        
                // A synced fallback board is left out, so the result then holds its columns only.
                val updateBoards = if (!board.orderSyncStatus.synced) {
                    listOf<SyncEntity>(board)
                } else {
                    emptyList<SyncEntity>()
                }
                ErrorLogger.log("BoardOrderStorageRepository", "Changed order boards: ${updateBoards.map(SyncEntity::uuid)}")
                
                boardRepository.getColumnsByBoard(board.id)
                    .map { columns -> columns.filterNot { it.orderSyncStatus.synced } }
                    .doOnSuccess(ColumnChangeLogger.columnsLogger)
                    .map(EntityColumnMerger(updateBoards))
            }
            .doOnSuccess(ChangeLogger.changesLogger)
    }
    
    /**
     * Only CollabBoardFullInfo ids and CollabBoardColumn2 uuids reach the repository; the filters
     * drop every other entity type.
     */
    override fun removeEntities(entities: List<SyncEntity>, workspaceId: String): Completable {
        // The sent board and column orders count as synced; the board and its lists stay.
        return boardRepository.markOrderSent(
            entities.filterIsInstance<CollabBoardFullInfo>().map(CollabBoardFullInfo::id),
            entities.filterIsInstance<CollabBoardColumn2>().map(CollabBoardColumn2::uuid)
        ).logCompletableWithItems("BoardOrderStorageRepository", entities, "changesSent")
    }
    
    companion object {
        /**
         * One shared instance, changesLogger, serves every getEntities call.
         */
        private class ChangeLogger : Consumer<List<SyncEntity>> {
            override fun accept(t: List<SyncEntity>) {
                ErrorLogger.log("BoardOrderStorageRepository", "changes: $t")
            }
            
            companion object {
                val changesLogger = ChangeLogger()
            }
        }
        
        /**
         * Puts the board list captured when the chain was built ahead of the fetched columns, so a
         * returned board always comes first.
         */
        private class EntityColumnMerger(
            private val entities: List<SyncEntity>
        ) : Function<List<CollabBoardColumn2>, List<SyncEntity>> {
            override fun apply(t: List<CollabBoardColumn2>): List<SyncEntity> {
                return entities + t
            }
        }
        
        /**
         * Logs only the column titles, not the full column objects.
         */
        private class ColumnChangeLogger : Consumer<List<CollabBoardColumn2>> {
            override fun accept(t: List<CollabBoardColumn2>) {
                ErrorLogger.log("BoardOrderStorageRepository", "Changed order columns: ${t.map(CollabBoardColumn2::title)}")
            }
            
            companion object {
                val columnsLogger = ColumnChangeLogger()
            }
        }
    }
}
