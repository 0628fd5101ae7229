package unnamed

import ai.sync.calls.stream.sync.board.CollabBoardColumnItemsApiResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/** Sends board columns (board) the way BoardItemNetworkRepository sends board items. */
class BoardColumnNetworkRepository(
    private val boardApi: BoardApi2,
    private val userSettings: UserSessionStorage,
) : WorkspaceEntityStore {

    private fun authorization() = userSettings.email.orEmpty()

    override fun deleteEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Completable =
        entities.deferCompletableForList { uuids -> boardApi.deleteBoardColumns(authorization(), workspaceId, uuids) }
            .logCompletableWithItems(TAG, entities, "delete")

    override fun findEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> =
        requestColumns(entities) { columns -> boardApi.putColumns(authorization(), workspaceId, columns) }

    override fun findEntitiesForWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> =
        requestColumns(entities) { columns -> boardApi.postColumns(authorization(), workspaceId, columns) }

    private fun requestColumns(
        entities: List<HasUuidAndType>,
        apiMethod: (List<BoardColumnDC>) -> Single<List<CollabBoardColumnItemsApiResult>>,
    ): Maybe<SyncNetworkResult> =
        Maybe.defer {
            val columns = entities.filterIsInstance<ColumnDto>()
            if (columns.isEmpty()) return@defer Maybe.empty<SyncNetworkResult>()
            apiMethod(columns.map { BoardColumnDC(it.uuid, it.nextUuid, it.title, it.color, it.createdAt, it.updatedAt) }).map { CustomFieldValueMerger.merge(it, columns) { column -> column } }.toMaybe()
        }.logMaybe(TAG, entities, "apiRequest")

    companion object {
        private const val TAG = "BoardColumnNetworkRepository"
    }
}
