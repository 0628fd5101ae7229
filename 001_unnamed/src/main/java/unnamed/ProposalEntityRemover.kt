package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * An EntityRemover for entities kept outside any workspace (CallNetworkRepository's calls): create
 * and update reach the server only for the personal scope (null workspace); a workspace gives an
 * empty result. The overrides defer their work, so the workspace check runs on subscription, not
 * when the method is called.
 */
interface ProposalEntityRemover : EntityRemover {

    override fun create(
        entities: List<HasUuidAndType>,
        workspaceId: String?
    ): Maybe<SyncNetworkResult> {
        return Maybe.defer { maybeEntitiesFor(workspaceId, entities) }
    }

    override fun update(
        entities: List<HasUuidAndType>,
        workspaceId: String?
    ): Maybe<SyncNetworkResult> {
        return Maybe.defer { altMaybeEntitiesFor(workspaceId, entities) }
    }

    /**
     * These entities have no delete on the server, so a delete completes at once.
     */
    override fun delete(
        entities: List<HasUuidAndType>,
        workspaceId: String?
    ): Completable = Completable.complete()

    fun filterEntitiesNetworkInvoker(entities: List<HasUuidAndType>): Maybe<SyncNetworkResult>

    fun filterEntitiesNetworkFallback(entities: List<HasUuidAndType>): Maybe<SyncNetworkResult>

    private fun maybeEntitiesFor(
        workspaceId: String?,
        entities: List<HasUuidAndType>
    ) : Maybe<SyncNetworkResult> {
        // A non-null workspace yields an empty Maybe. Only a null workspace reaches the lookup.
        return if (workspaceId != null) Maybe.empty() else filterEntitiesNetworkInvoker(entities)
    }

    private fun altMaybeEntitiesFor(
        workspaceId: String?,
        entities: List<HasUuidAndType>
    ) : Maybe<SyncNetworkResult> {
        return if (workspaceId != null) Maybe.empty() else filterEntitiesNetworkFallback(entities)
    }
}
