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
        apiMethod: (List<CollabTagBoardItemDC>) -> Single<List<CollabTagBoardItemsApiResult>>,
    ): Maybe<SyncNetworkResult> =
        Maybe.defer {
            // Sent in the stream's form (item_uuid, tag_uuid), as ItemMapper sends board items.
            val items = entities.filterIsInstance<CollabTagBoardItem>().map {
                CollabTagBoardItemDC(it.uuid, it.nextUuid, "contact", it.contactUuid, it.columnUuid, it.createdAt, it.updatedAt)
            }
            if (items.isEmpty()) return@defer Maybe.empty<SyncNetworkResult>()
            apiMethod(items).map { CustomFieldValueMerger.merge(it, items) { item -> item } }.toMaybe()
        }.logMaybe(TAG, entities, "apiRequest")

    companion object {
        private const val TAG = "TagBoardItemNetworkRepository"
    }
}
