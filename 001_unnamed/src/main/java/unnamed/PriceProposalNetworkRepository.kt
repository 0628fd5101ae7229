/*
 * Pushes price proposal changes for a workspace to the remote API during sync. Creates and updates
 * pass through a filter, are split into pages of 250 and sent one request per page, and the
 * per-page results are summed into one SyncNetworkResult. Deletes send one request per proposal.
 * Each request uses the session email as the user id, and entities that are not PriceProposal are
 * skipped.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class PriceProposalNetworkRepository(
    private val proposalApi: PriceProposalApi2,
    private val userSettings: UserSessionStorage,
    private val uploader: ProposalFilter2,
    private val mapper: PriceProposalMapper3,
) : WorkspaceEntityStore {

    /**
     * Read again on each access, so a changed session email applies to later requests; a null
     * email becomes an empty string.
     */
    private val currentUserId: String
        get() = userSettings.email.orEmpty()

    /**
     * Given to the merge step to convert entities by their type; any other entity is returned
     * unchanged.
     */
    private fun mapEntity(workspaceId: String, it: SyncEntity): SyncEntity {
            return when (it) {
                is PriceProposalResponse -> mapper.toRemoteProposalFromLocal(it, workspaceId)
                is PriceProposal3 -> mapper.toRemoteProposal(it, workspaceId)
                else -> it
            }
        }

    fun deleteProposalRemote(proposal: PriceProposal, workspaceId: String): Completable {
        return proposalApi.deleteProposal(currentUserId, workspaceId, proposal.uuid)
            .ignoreNotFoundErrors()
            .doOnComplete { AppLogger.d(TAG, "deletePriceProposalSync DONE ") }
    }

    /**
     * flatMapCompletable subscribes to every delete without waiting for the previous one, and
     * completes once all of them have completed.
     */
    private fun removeProposals(proposals: List<PriceProposal>, workspaceId: String): Completable =
        Observable.fromIterable(proposals)
            .flatMapCompletable { proposal ->
                deleteProposalRemote(proposal, workspaceId)
                    .doOnSubscribe { AppLogger.d(TAG, "SYNC: removeProposals REMOVE ") }
                    .onErrorCompletableDefaults()
                    .retryCompletable(2)
            }

    /**
     * Deferred so the type filter runs at subscription; with no PriceProposal in the list it
     * completes empty and sends no request.
     */
    private fun upsertEntities(entities: List<SyncEntity>, workspaceId: String, update: Boolean)
            : Maybe<SyncNetworkResult> = Maybe.defer {
        val proposals = entities.filterIsInstance<PriceProposal>()
        if (proposals.isEmpty()) return@defer Maybe.empty()
        uploadProposals(proposals, workspaceId, update)
    }

    private fun uploadProposals(proposals: List<PriceProposal>, workspaceId: String, merge: Boolean) =
        uploader.filterProposals(proposals)
            .flatMapMaybe { upsertProposalsPaged(it, workspaceId, merge) }

    /**
     * update picks the update endpoint, otherwise the create endpoint; the response is merged with
     * the sent proposals, using mapEntity for conversion.
     */
    private fun upsertProposalsRemote(proposals: List<PriceProposal3>, workspaceId: String, update: Boolean)
            : Single<SyncNetworkResult> =
        (if (update) proposalApi.updateProposals(currentUserId, workspaceId, proposals)
        else proposalApi.createProposals(currentUserId, workspaceId, proposals))
            .map { response -> CustomFieldValueMerger.merge(response, proposals) { mapEntity(workspaceId, it) } }

    /**
     * Example: 600 proposals become pages of 250, 250 and 100, each converted and sent. An empty
     * page yields an empty result without a request. With no pages at all, reduce has nothing to
     * combine and the Maybe completes without a value.
     */
    private fun upsertProposalsPaged(proposals: List<PriceProposal>, workspaceId: String, merge: Boolean)
    : Maybe<SyncNetworkResult> =
        // Proposals are uploaded in pages of 250
        Single.fromCallable { proposals.chunked(250).map { mapper.toLocalProposals(it) } }
            .toObservable()
            .flatMapIterable { it }
            .flatMapSingle { chunk ->
                if (chunk.isNotEmpty()) {
                    upsertProposalsRemote(chunk, workspaceId, merge)
                        .doOnSubscribe {
                            AppLogger.d(TAG, "upsertProposals page: ${chunk.size}")
                        }
                        .onErrorSingleDefaults()
                        .retrySingle(2)
                } else Single.just(SyncNetworkResult.empty())
            }
            .reduce { res1, res2 -> combine(res1, res2) }
            .doOnSuccess { AppLogger.d(TAG, "SYNC: upsertProposalsPaged ALL DONE") }

    /**
     * Deferred for the same reason as upsertEntities: with no PriceProposal in the list it
     * completes at once.
     */
    override fun deleteEntitiesInWorkspace(entities: List<SyncEntity>, workspaceId: String): Completable = Completable.defer {
        val proposals = entities.filterIsInstance<PriceProposal>()
        if (proposals.isEmpty()) return@defer Completable.complete()
        removeProposals(proposals, workspaceId)
    }

    /**
     * Sends the proposals through the update endpoint.
     */
    override fun findEntitiesInWorkspace(entities: List<SyncEntity>, workspaceId: String): Maybe<SyncNetworkResult> =
        upsertEntities(entities, workspaceId, true)

    /**
     * Sends the proposals through the create endpoint.
     */
    override fun findEntitiesForWorkspace(entities: List<SyncEntity>, workspaceId: String): Maybe<SyncNetworkResult> =
        upsertEntities(entities, workspaceId, false)

    /** Both pages' successes and failures, in that order. */
    private fun combine(first: SyncNetworkResult, second: SyncNetworkResult) =
        SyncNetworkResult(first.success + second.success, first.wrong + second.wrong, first.wrongCodes + second.wrongCodes)

    /**
     * Asks the API for a sign link for this uuid and emits it as a String.
     */
    fun fetchProposalUuid(uuid: String): Single<String> =
        proposalApi.generateSignLink(currentUserId, uuid)

    companion object {
        private const val TAG = "PriceProposalNetworkRepository"
    }
}
