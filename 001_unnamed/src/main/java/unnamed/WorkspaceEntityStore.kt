/*
 * Supplies default create, update and delete for entity sync that skip work when no workspace id
 * is given and otherwise delegate to three workspace-scoped methods the implementer provides.
 * Create calls findEntitiesForWorkspace, update calls findEntitiesInWorkspace and delete calls
 * deleteEntitiesInWorkspace.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface WorkspaceEntityStore : EntityRemover {
    override fun delete(
        entities: List<HasUuidAndType>,
        workspaceId: String?
    ): Completable {
        // Deferring means the null check and the delegate call happen at each subscription rather
        // than when delete is called.
        return Completable.defer {
            if (workspaceId == null) {
                return@defer Completable.complete()
            }
            deleteEntitiesInWorkspace(entities, workspaceId)
        }
    }

    override fun create(
        entities: List<HasUuidAndType>,
        workspaceId: String?,
    ): Maybe<SyncNetworkResult> {
        return Maybe.defer {
            if (workspaceId == null) {
                // A null id yields an empty Maybe, so subscribers get completion with no result.
                return@defer Maybe.empty()
            }
            findEntitiesForWorkspace(entities, workspaceId)
        }
    }

    override fun update(
        entities: List<HasUuidAndType>,
        workspaceId: String?
    ): Maybe<SyncNetworkResult> {
        return Maybe.defer {
            if (workspaceId == null) {
                return@defer Maybe.empty()
            }
            findEntitiesInWorkspace(entities, workspaceId)
        }
    }

    fun findEntitiesInWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Maybe<SyncNetworkResult>

    fun findEntitiesForWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Maybe<SyncNetworkResult>

    fun deleteEntitiesInWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable
}
