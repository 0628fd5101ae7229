/*
 * Pushes board ordering to the server during sync: column order for each board entity and item
 * order for each column entity. findEntitiesInWorkspace runs the item-order requests, then the
 * column-order requests, one at a time, and merges both results; the delete and for-workspace
 * calls do nothing. Each request sends the user's email as its auth header, and the responses are
 * mapped back into entities through MappingUtils.
 */
package unnamed

import ai.sync.calls.logging.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class TagBoardOrderNetworkRepository(
    private val boardApi: TagBoardApi,
    private val userSettings: UserSettings2,
    val mapper: BoardMapper
) : WorkspaceEntityStore {

    /**
     * Deleting is a no-op that completes at once.
     */
    override fun deleteEntitiesInWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {
        return Completable.complete()
    }

    override fun findEntitiesInWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> {
        // concat subscribes to the two Singles in order, so item updates finish before column
        // updates start. Reducing exactly two results always emits one merged result, and a
        // failure in either one fails the whole Maybe.
        return Single.concat(
            reorderItemsAsync(workspaceId, entities),
            reorderColumnsAsync(workspaceId, entities)
        ).reduce { first, second -> mergeResults(first, second) }
            .doOnSubscribe {
                Logger.log(
                    TAG,
                    "update: $entities"
                )
            }
            .doOnSuccess { logUpdate(entities) }
    }

    /**
     * Completes empty without any request.
     */
    override fun findEntitiesForWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> = Maybe.empty()

    private fun mergeResults(
        first: SyncNetworkResult,
        second: SyncNetworkResult
    ) = ResultMerger.apply(first, second)

    private fun reorderColumnsAsync(
        workspaceId: String,
        entities: List<HasUuidAndType>
    ) = Single.defer { reorderColumnsIfAny(entities, workspaceId) }

    private fun reorderColumnsIfAny(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Single<SyncNetworkResult> {
        // Only TagBoardItem (board) entities reach the column reorder; every other type in the list is ignored.
        val itemTypes = entities.filterIsInstance<TagBoardItem>()
        // An empty filter skips the network and yields an empty result.
        return when (itemTypes.isEmpty()) {
            true -> Single.just(
                SyncNetworkResult.empty()
            )
            false -> reorderColumns(workspaceId, itemTypes)
        }
    }

    private fun reorderColumns(
        workspaceId: String,
        boards: List<TagBoardItem>
    ): Single<SyncNetworkResult> {
        return Single.fromCallable {
            // A null email makes !! throw inside fromCallable, so the Single errors before any
            // request is sent.
            userSettings.email!!
        }.flatMap { authHeader ->
            fetchBoardsWithColumns(authHeader, workspaceId, boards)
            .map { boardItem ->
                boardItem
                    .fold(mutableListOf<HasUuidAndType>()) { acc, (response, request) ->
                        acc.addAll(listOf(request) + response.items)
                        acc
                    }
                    .let { with(MappingUtils) { it.mapList() } }
            }.doOnSuccess {
                Logger.log(
                    TAG,
                    "reorderColumns: ALL DONE"
                )
            }
        }
    }

    private fun reorderItemsAsync(
        workspaceId: String,
        entities: List<HasUuidAndType>
    ) = Single.defer { reorderItemsIfAny(entities, workspaceId) }

    private fun reorderItemsIfAny(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Single<SyncNetworkResult> {
        // Only CollabTagBoardColumn entities get an item-order request; other types are ignored.
        val itemTypes = entities.filterIsInstance<CollabTagBoardColumn>()
        return when (itemTypes.isEmpty()) {
            true -> Single.just(
                SyncNetworkResult.empty()
            )
            false -> reorderItems(workspaceId, itemTypes)
        }
    }

    private fun reorderItems(
        workspaceId: String,
        itemTypes: List<CollabTagBoardColumn>
    ): Single<SyncNetworkResult> {
        return Single.fromCallable {
            userSettings.email!!
        }.flatMap { authHeader ->
            fetchColumnsForItems(authHeader, workspaceId, itemTypes)
            .map { with(MappingUtils) { it.mapList() } }
            .doOnSuccess {
                    Logger.log(TAG, "reorderItems: DONE")
                }
        }
    }

    private fun fetchBoardsWithColumns(
        authHeader: String,
        workspaceId: String,
        boards: List<TagBoardItem>
    ) = Single.concat(boards.map { board ->
        updateBoard(authHeader, workspaceId, board)
            .map {
                // Pairs the response with the board info built from the local board and the board
                // in the response.
                it to mapper.toBoardInfo(board, it.board)
            }
    }).toList()

    private fun fetchColumnsForItems(
        authHeader: String,
        workspaceId: String,
        itemTypes: List<CollabTagBoardColumn>
    ) = Single.concat(itemTypes.map { itemType -> updateColumn(authHeader, workspaceId, itemType) }).toList()

    /**
     * Sends the board's column order, as built by the mapper, in one request.
     */
    fun updateBoard(authHeader: String, workspaceId: String, board: TagBoardItem): Single<BoardResult> {
        return boardApi.updateColumnOrder(
            authHeader, workspaceId,
            mapper.toColumnOrder(board)
        ).doOnSuccess { Logger.log(TAG, "reorderColumns: DONE") }
    }

    /**
     * Sends the column's item order, keyed by the column uuid.
     */
    fun updateColumn(authHeader: String, workspaceId: String, column: CollabTagBoardColumn) =
        boardApi.updateItemOrder(
            authHeader, workspaceId,
            column.uuid,
            mapper.toItemOrder(column)
        )
            .doOnSuccess { Logger.log(TAG, "reorderItems: DONE") }

    private fun logUpdate(entities: List<HasUuidAndType>) {
        Logger.log(TAG, "update: DONE: $entities")
    }

    companion object {
        const val TAG = "TagBoardOrderNetworkRepository"
    }
}
