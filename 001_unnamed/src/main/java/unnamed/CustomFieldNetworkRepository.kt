package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Every WorkspaceEntityStore operation here only logs a label through RepositoryLogger; neither
 * the entities nor workspaceId argument is read.
 */
class CustomFieldNetworkRepository :
    WorkspaceEntityStore {

    override fun findEntitiesForWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> {
        return Maybe.o<SyncNetworkResult> { RepositoryLogger.log("CustomFieldNetworkRepository", "createByWorkspaceId") }
            .l { Maybe.j<SyncNetworkResult>() }
    }

    override fun findEntitiesInWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> {
        return Maybe.o<SyncNetworkResult> { RepositoryLogger.log("CustomFieldNetworkRepository", "updateByWorkspaceId") }
            .l { Maybe.j<SyncNetworkResult>() }
    }

    override fun deleteEntitiesInWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {
        return Completable.fromAction { RepositoryLogger.log("CustomFieldNetworkRepository", "deleteByWorkspaceId") }
    }

    companion object
}
