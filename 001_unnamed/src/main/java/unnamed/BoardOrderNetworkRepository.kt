/*
 * Sends reorder requests for boards and board columns to BoardApi2 and folds the responses into
 * one SyncNetworkResult. findEntitiesInWorkspace is the working entry point: it splits the
 * incoming entities by type, runs the column requests before the board requests, and merges the
 * two results. Each request chain reads the settings email when subscribed, sends one API call per
 * entity in sequence, and logs progress through small consumer objects. deleteEntitiesInWorkspace
 * completes at once, findEntitiesForWorkspace emits nothing, and create, update and delete defer
 * to WorkspaceEntityStore.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class BoardOrderNetworkRepository(
    private val boardApi: BoardApi2,
    private val userSettings: UserSettings2,
    val mapper: BoardOrderMapper
) : WorkspaceEntityStore {

    /**
     * Each board response is paired with an entity the mapper builds from the original board and
     * the returned board. Concat subscribes to one request after another, so pairs come back in
     * input order, and the first failure ends the whole list.
     */
    private fun requestBoardOrders(
        authHeader: String,
        workspaceId: String,
        boards: List<CollabBoardFullInfo>
    ): Single<List<Pair<BoardResult, CollabBoardInfo>>> {
        val boardOrderResults = boards.map { board ->
            reorderBoardSingle(authHeader, workspaceId, board)
                .map { Pair(it, mapper.toBoardEntity(board, it.board)) }
        }
        return Single.concat(boardOrderResults).toList()
    }

    private fun reorderBoards(
        workspaceId: String,
        boards: List<CollabBoardFullInfo>
    ): Single<SyncNetworkResult> {
        // fromCallable reads the email only at subscription, so each subscription sees the current
        // setting. A null email becomes an empty string, and that value is passed on as the auth
        // header.
        return Single.fromCallable { userSettings.email.orEmpty() }
            .flatMap { authHeader ->
                requestBoardOrders(authHeader, workspaceId, boards)
                    .map(BoardItemsCombiner.instance)
                    .doOnSuccess(ReorderColumnsLogger.instance)
            }
    }

    private fun reorderColumn(
        authHeader: String,
        workspaceId: String,
        column: CollabBoardColumn2
    ): Single<CollabBoardColumn> {
        // One request per column: the column uuid picks the target, and the mapper builds the
        // order payload from the column.
        return boardApi.updateColumnOrder(
            authHeader = authHeader,
            workspaceId = workspaceId,
            uuid = column.uuid,
            order = mapper.fromBoardOrder(column)
        )
            .doOnSuccess(ItemReorderLogger.instance)
    }

    private fun reorderColumns(
        authHeader: String,
        workspaceId: String,
        columns: List<CollabBoardColumn2>
    ): Single<List<CollabBoardColumn>> {
        // Concat subscribes to these in list order and toList waits for all of them, so results
        // line up with the input columns.
        val columnOrderResults = columns.map { column ->
            reorderColumn(authHeader, workspaceId, column)
        }
        return Single
            .concat(columnOrderResults)
            .toList()
    }

    private fun reorderItems(workspaceId: String, columns: List<CollabBoardColumn2>): Single<SyncNetworkResult> {
        return Single.fromCallable { userSettings.email.orEmpty() }
            .flatMap { authHeader ->
                reorderColumns(
                    authHeader, workspaceId, columns
                )
                    .map(ItemsResultMapper.instance)
                    .doOnSuccess(ReorderItemsLogger.instance)
            }
    }

    private fun reorderBoardSingle(
        authHeader: String,
        workspaceId: String,
        board: CollabBoardFullInfo
    ): Single<BoardResult> {
        return boardApi.updateBoardOrder(
            authHeader,
            workspaceId,
            mapper.fromOrderItem(board)
        )
            .doOnSuccess(BoardReorderLogger.instance)
    }

    override fun deleteEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        return Completable.complete()
    }

    /**
     * Column reorders run before board reorders because concat subscribes in order. Reduce then
     * merges the two results, item result first. Both sources emit exactly one value, so the Maybe
     * succeeds unless a request fails.
     */
    override fun findEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> {
        return Single
            .concat(
                reorderItemsSingle(workspaceId, entities),
                reorderBoardsSingle(workspaceId, entities)
            )
            .reduce(::mergeResults)
            .doOnSubscribe(UpdateStartLogger(entities))
            .doOnSuccess { logReorderDone(entities) }
    }

    override fun findEntitiesForWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> {
        return Maybe.empty()
    }

    /**
     * defer postpones filtering until subscription, so the entity list is scanned and the requests
     * are built anew for each subscriber.
     */
    private fun reorderBoardsSingle(workspaceId: String, entities: List<HasUuidAndType>): Single<SyncNetworkResult> =
        Single.defer { filterAndReorderBoards(entities, workspaceId) }

    private fun reorderItemsSingle(workspaceId: String, entities: List<HasUuidAndType>): Single<SyncNetworkResult> =
        Single.defer { filterAndReorderItems(entities, workspaceId) }

    private fun filterAndReorderBoards(entities: List<HasUuidAndType>, workspaceId: String): Single<SyncNetworkResult> {
        // Only CollabBoardFullInfo entries are handled here. With none, an empty result is
        // returned without reading settings or calling the API.
        val boards = entities.filterIsInstance<CollabBoardFullInfo>()
        return if (boards.isNotEmpty()) {
            reorderBoards(workspaceId, boards)
        } else {
            Single.just(SyncNetworkResult.empty())
        }
    }

    private fun filterAndReorderItems(entities: List<HasUuidAndType>, workspaceId: String): Single<SyncNetworkResult> {
        // Only CollabBoardColumn2 entries take part in this branch. Any other types are left to
        // the board branch or ignored.
        val items = entities.filterIsInstance<CollabBoardColumn2>()
        return if (items.isNotEmpty()) {
            reorderItems(workspaceId, items)
        } else {
            Single.just(SyncNetworkResult.empty())
        }

    }

    companion object {
        private const val TAG = "BoardOrderNetworkRepository"

        private fun logReorderDone(entities: List<HasUuidAndType>) {
            AppLogger.instance.log(TAG, "update: DONE: $entities")
        }

        /**
         * Argument order matches concat order: the item result comes first and the board result
         * second.
         */
        private fun mergeResults(
            itemResult: SyncNetworkResult,
            boardResult: SyncNetworkResult
        ) = ResultMerger.apply(itemResult, boardResult)
    }

    override fun delete(
        entities: List<HasUuidAndType>,
        workspaceId: String?
    ): Completable {
        return super.delete(entities, workspaceId)
    }

    override fun create(
        entities: List<HasUuidAndType>,
        workspaceId: String?
    ): Maybe<SyncNetworkResult> {
        return super.create(entities, workspaceId)
    }

    override fun update(
        entities: List<HasUuidAndType>,
        workspaceId: String?
    ): Maybe<SyncNetworkResult> {
        return super.update(entities, workspaceId)
    }
}
