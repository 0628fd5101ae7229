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

    override fun deleteEntitiesInWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {
        // Deletions make no server call here.
        return Completable.g()
    }

    override fun findEntitiesInWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> {
        // The item reorder and the column reorder are built from the same entity list, and
        // mergeResults combines their two results. Each branch yields SyncNetworkResult.empty when
        // it has no matching entities, so a list with neither type makes no requests.
        return Single.d(
            reorderItemsAsync(workspaceId, entities),
            reorderColumnsAsync(workspaceId, entities)
        ).S { first, second -> mergeResults(first, second) }
            .h {
                Logger.log(
                    TAG,
                    "update: $entities"
                )
            }
            .f { logUpdate(entities) }
    }

    override fun findEntitiesForWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> = Maybe.j()

    private fun mergeResults(
        first: SyncNetworkResult,
        second: SyncNetworkResult
    ) = ResultMerger.a(first, second)

    private fun reorderColumnsAsync(
        workspaceId: String,
        entities: List<HasUuidAndType>
    ) = Single.i { reorderColumnsIfAny(entities, workspaceId) }

    private fun reorderColumnsIfAny(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Single<SyncNetworkResult> {
        // Only Board entities reach the column reorder; every other type in the list is ignored.
        val itemTypes = entities.filterIsInstance<Board>()
        return when (itemTypes.isEmpty()) {
            true -> Single.y(
                SyncNetworkResult.empty
            )
            false -> reorderColumns(workspaceId, itemTypes)
        }
    }

    private fun reorderColumns(
        workspaceId: String,
        boards: List<Board>
    ): Single<SyncNetworkResult> {
        return Single.w {
            // The user's email is what is sent as authHeader on every reorder call.
            userSettings.getUserEmail()
        }.s { authHeader ->
            fetchBoardsWithColumns(authHeader, workspaceId, boards)
            .z { boardItem ->
                boardItem
                    .fold(mutableListOf<ItemTypeGroupResponse>()) { acc, (response, request) ->
                        acc.addAll(listOf(request) + response.a())
                        acc
                    }
                    .c()
            }.o {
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
    ) = Single.i { reorderItemsIfAny(entities, workspaceId) }

    private fun reorderItemsIfAny(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Single<SyncNetworkResult> {
        // Only CollabTagBoardColumn entities reach the item reorder; every other type in the list
        // is ignored.
        val itemTypes = entities.filterIsInstance<CollabTagBoardColumn>()
        return when (itemTypes.isEmpty()) {
            true -> Single.y(
                SyncNetworkResult.empty
            )
            false -> reorderItems(workspaceId, itemTypes)
        }
    }

    private fun reorderItems(
        workspaceId: String,
        itemTypes: List<CollabTagBoardColumn>
    ): Single<SyncNetworkResult> {
        return Single.w {
            userSettings.getUserEmail()
        }.s { authHeader ->
            fetchColumnsForItems(authHeader, workspaceId, itemTypes)
            .z { it.c() }
            .o {
                    Logger.log(TAG, "reorderItems: DONE")
                }
        }
    }

    private fun fetchBoardsWithColumns(
        authHeader: String,
        workspaceId: String,
        boards: List<Board>
    ) = Single.e(boards.map { board ->
        updateBoard(authHeader, workspaceId, board)
            .z {
                it to mapper.c(board, it.b())
            }
    }).Y()

    private fun fetchColumnsForItems(
        authHeader: String,
        workspaceId: String,
        itemTypes: List<CollabTagBoardColumn>
    ) = Single.e(itemTypes.map { itemType -> updateColumn(authHeader, workspaceId, itemType) }).Y()

    /**
     * This logs once per board, apart from the "ALL DONE" line logged after the whole batch.
     */
    fun updateBoard(authHeader: String, workspaceId: String, board: Board): Single<BoardResponse> {
        return boardApi.updateColumnOrder(
            authHeader, workspaceId,
            mapper.b(board)
        ).o { Logger.log(TAG, "reorderColumns: DONE") }
    }

    fun updateColumn(authHeader: String, workspaceId: String, column: CollabTagBoardColumn) =
        boardApi.updateItemOrder(
            authHeader, workspaceId,
            column.uuid,
            mapper.a(column)
        )
            .o { Logger.log(TAG, "reorderItems: DONE") }

    private fun logUpdate(entities: List<HasUuidAndType>) {
        Logger.log(TAG, "update: DONE: $entities")
    }

    companion object {
        const val TAG = "TagBoardOrderNetworkRepository"
    }
}
