/*
 * Sends tag board column sync requests through the tag board API for the current session. Each
 * call passes the session email first and the target workspace second. Lookups and creations share
 * requestColumns, which keeps only BoardColumn4 entities, maps them to API items, and merges the
 * API results back, converting column responses to entity groups. Each of the three returned
 * streams is wrapped with logging under this class's tag.
 */
package unnamed

import ai.sync.calls.stream.sync.tagboard.CollabTagBoardColumnItemsApiResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class TagBoardColumnNetworkRepository(
    private val tagBoardApi: TagBoardApi,
    private val userSettings: UserSessionStorage,
    val mapper: GroupMapper
) : WorkspaceEntityStore {

    /**
     * Throws NullPointerException when the session has no email. Inside Maybe.defer, that becomes
     * an error of the returned Maybe rather than a throw at call time.
     */
    private fun getWorkspaceId() = userSettings.email!!

    /**
     * The session's authorization value (UserSessionStorage.email) is sent as the first argument, and
     * the target workspaceId as the second.
     */
    override fun deleteEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        return entities.deferCompletableForList { items ->
            tagBoardApi.deleteTagBoardColumns(getWorkspaceId(), workspaceId, items)
        }
            .logCompletableWithItems(TAG, entities, "delete")
    }

    override fun findEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> {
        return requestColumns(entities) { currentWorkspaceId, items ->
            tagBoardApi.getTagBoardColumns(currentWorkspaceId, workspaceId, items)
        }
    }

    /**
     * Same as findEntitiesInWorkspace, except that it calls createTagBoardColumns.
     */
    override fun findEntitiesForWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> {
        return requestColumns(entities) { currentWorkspaceId, items ->
            tagBoardApi.createTagBoardColumns(currentWorkspaceId, workspaceId, items)
        }
    }

    private fun requestColumns(
        entities: List<HasUuidAndType>,
        apiMethod: ((String, List<CollabTagBoardColumnItem>) -> Single<List<CollabTagBoardColumnItemsApiResult>>)
    ): Maybe<SyncNetworkResult> {
        return Maybe
            .defer {
                // Entities that are not BoardColumn4 are dropped. With no columns left, the result
                // is an empty Maybe and no API call is made.
                val domainColumns = entities.filterIsInstance<BoardColumn4>()
                if (domainColumns.isEmpty()) return@defer Maybe.empty<SyncNetworkResult>()

                val domainGroups = mapper.toDomainGroups(domainColumns)
                // The mapped groups are both sent and passed to the merge as its entities. toMaybe
                // then turns the Single into a Maybe that emits the merged result or the API
                // error.
                return@defer apiMethod(getWorkspaceId(), domainGroups)
                    .map {
                        return@map CustomFieldValueMerger.merge(
                            results = it,
                            entities = domainGroups,
                            getEntity = { item ->
                                when (item) {
                                    is ColumnResponse -> mapper.toEntityGroup(item)
                                    else -> item
                                }
                            }
                        )
                    }
                    .toMaybe()
            }
            .logMaybe(TAG, entities, "apiRequest")
    }

    companion object {
        private const val TAG = "TagBoardColumnNetworkRepository"
    }
}
