package unnamed

import ai.sync.calls.stream.sync.tagboard.CollabTagBoardItemsApiResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/** Sends tag board items (tag-board/items) the way TagBoardColumnNetworkRepository sends columns. */
class TagBoardItemNetworkRepository(
    private val tagBoardApi: TagBoardApi,
    private val userSettings: UserSessionStorage,
) : WorkspaceEntityStore {

    private fun authorization() = userSettings.email.orEmpty()

    override fun deleteEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Completable =
        entities.deferCompletableForList { uuids -> tagBoardApi.deleteTagBoardItems(authorization(), workspaceId, uuids) }
            .logCompletableWithItems(TAG, entities, "delete")

    override fun findEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> =
        requestItems(entities) { items -> tagBoardApi.getTagBoardItems(authorization(), workspaceId, items) }

    override fun findEntitiesForWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> =
        requestItems(entities) { items -> tagBoardApi.createTagBoardItems(authorization(), workspaceId, items) }

    private fun requestItems(
        entities: List<HasUuidAndType>,
        apiMethod: (List<CollabTagBoardItem>) -> Single<List<CollabTagBoardItemsApiResult>>,
    ): Maybe<SyncNetworkResult> =
        Maybe.defer {
            val items = entities.filterIsInstance<CollabTagBoardItem>()
            if (items.isEmpty()) return@defer Maybe.empty<SyncNetworkResult>()
            apiMethod(items).map { CustomFieldValueMerger.merge(it, items) { item -> item } }.toMaybe()
        }.logMaybe(TAG, entities, "apiRequest")

    companion object {
        private const val TAG = "TagBoardItemNetworkRepository"
    }
}
