package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * The overrides defer their work, so the workspace check runs on subscription, not when the method
 * is called.
 */
internal interface ProposalEntityRemover : EntityRemover {

    override fun removeEntities(
        entities: List<HasUuidAndType>,
        workspaceUuid: String?
    ): Completable {
        return Completable.defer { completableEntitiesFor(workspaceUuid, entities) }
    }

    override fun removeEntitiesResult(
        entities: List<HasUuidAndType>,
        workspaceUuid: String?
    ): Maybe<SyncNetworkResult> {
        return Maybe.defer { maybeEntitiesFor(workspaceUuid, entities) }
    }

    override fun removeEntitiesResultFallback(
        entities: List<HasUuidAndType>,
        workspaceUuid: String?
    ): Maybe<SyncNetworkResult> {
        return Maybe.defer { altMaybeEntitiesFor(workspaceUuid, entities) }
    }

    fun findByEntities(entities: List<HasUuidAndType>): Maybe<SyncNetworkResult>

    fun findByEntitiesFallback(entities: List<HasUuidAndType>): Maybe<SyncNetworkResult>

    private fun maybeEntitiesFor(
        workspaceId: String?,
        entities: List<HasUuidAndType>
    ) : Maybe<SyncNetworkResult> {
        // A non-null workspace yields an empty Maybe. Only a null workspace reaches the lookup.
        return if (workspaceId != null) Maybe.empty() else findByEntities(entities)
    }

    private fun completableEntitiesFor(
        workspaceId: String?,
        entities: List<HasUuidAndType>
    ): Completable {
        return if (workspaceId != null) Completable.complete()
        else removeEntities(entities, workspaceId)
    }


    private fun altMaybeEntitiesFor(
        workspaceId: String?,
        entities: List<HasUuidAndType>
    ) : Maybe<SyncNetworkResult> {
        return if (workspaceId != null) Maybe.empty() else findByEntitiesFallback(entities)
    }

}
