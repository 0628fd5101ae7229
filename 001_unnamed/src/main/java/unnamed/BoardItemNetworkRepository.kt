/*
 * Sends collaborative board items to a board API and turns the replies into sync results. Both
 * find methods go through requestItems, which keeps only CollabBoardItem entries, maps them to
 * request objects, calls the put or post endpoint with the session email as the first identifier,
 * and merges the results with the request items. Deletion passes the list that the list helper
 * builds to the delete endpoint, and every public call is wrapped in logging.
 */
package unnamed

import ai.sync.calls.stream.sync.board.CollabBoardItemsApiResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

public class BoardItemNetworkRepository(
    private val boardApi: BoardApi2,
    private val userSettings: UserSessionStorage,
    val mapper: ItemMapper
) : WorkspaceEntityStore {

    companion object {
        private fun BoardItemNetworkRepository.postItems(
            workspaceId: String,
            apiWorkspaceId: String,
            reqItems: List<CollabBoardItemDc>
        ) =
            boardApi.postItems(apiWorkspaceId, workspaceId, reqItems)

        private fun BoardItemNetworkRepository.deleteRequest(
            workspaceId: String,
            items: List<String>
        ) =
            boardApi.deleteBoardItems(getWorkspaceId(), workspaceId, items)

        private fun BoardItemNetworkRepository.putItems(
            apiWorkspaceId: String,
            workspaceId: String,
            items: List<CollabBoardItemDc>
        ) =
            boardApi.putItems(apiWorkspaceId, workspaceId, items)

        private fun BoardItemNetworkRepository.getWorkspaceId() = getCurrentWorkspaceId()

        private fun BoardItemNetworkRepository.requestItems(
            items: List<HasUuidAndType>,
            apiRequest: (String, List<CollabBoardItemDc>) -> Single<List<CollabBoardItemsApiResult>>
        ): Maybe<SyncNetworkResult> =
            Maybe.defer<SyncNetworkResult> {
                val collabItems = items.filterIsInstance<CollabBoardItem>()
                // Input with no CollabBoardItem, such as an empty list, completes empty without a
                // network call.
                if (collabItems.isEmpty()) {
                    return@defer Maybe.empty()
                }
                val reqItems = mapper.toItems(collabItems)
                apiRequest(getWorkspaceId(), reqItems)
                    .map { results ->
                        CustomFieldValueMerger.merge(results, reqItems) { item ->
                            if (item is CollabBoardItemDc) mapper.toBoardItem(item) else item
                        }
                    }
                    .toMaybe()
            }.logMaybe("BoardItemNetworkRepository", items, "apiRequest")
    }

    /**
     * A null session email becomes an empty string, and that value is what the private helpers
     * pass as the API's first identifier.
     */
    private fun getCurrentWorkspaceId() = userSettings.email.orEmpty()

    override fun deleteEntitiesInWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable =
        entities.deferCompletableForList { uuids -> deleteRequest(workspaceId, uuids) }
            .logCompletableWithItems("BoardItemNetworkRepository", entities, "delete")

    override fun findEntitiesInWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> =
        requestItems(entities) { apiWorkspaceId, items -> putItems(apiWorkspaceId, workspaceId, items) }

    override fun findEntitiesForWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> =
        requestItems(entities) { apiWorkspaceId, items -> postItems(workspaceId, apiWorkspaceId, items) }
}
