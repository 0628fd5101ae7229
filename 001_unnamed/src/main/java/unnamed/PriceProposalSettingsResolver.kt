/*
 * Resolves the price proposal settings for a request. It prefers settings already in the holder,
 * then those of the given proposal, then those of the contact's latest proposal, and finally the
 * workspace default. Both repository paths resolve the active workspace first and store what they
 * find in the holder, so later calls return it directly.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class PriceProposalSettingsResolver(
    private val repository: PriceProposalRepository,
    private val workspaceManager: WorkspaceManager,
    private val holder: PriceProposalSettingsHolder
) {

    fun loadProposalSettings(proposal: Observable<PriceProposalWithContact>, request: PriceProposalArgs.ProposalRequest): Single<Optional<PriceProposalSettings>> {
        // A value already in the holder short-circuits every other source, including the request's
        // proposal.
        holder.settings?.let {
            return Single.just(Optional.of(it))
        }
        return when {
            // Only the first emitted proposal is used; an empty stream makes the Single fail.
            request.settings != null -> proposal.take(1).firstOrError().map(ProposalToOptionalMapper)
            request.contactUuid != null -> loadProposalSettingsByContactUuid(request.contactUuid).toOptionalSingle()
            else -> loadDefaultProposalSettings().toOptionalSingle()
        }
    }

    private fun loadDefaultProposalSettings(): Maybe<PriceProposalSettings> {
        return activeWorkspaceIdSingle(workspaceManager).flatMapMaybe { workspaceId ->
            repository.getDefaultPriceProposal(workspaceId)
        }
        .map(ProposalSettingsExtractor)
        .doOnSuccess { settings ->
            holder.settings = settings
        }
    }

    private fun loadProposalSettingsByContactUuid(contactUuid: String): Maybe<PriceProposalSettings> {
        return activeWorkspaceIdSingle(workspaceManager).flatMapMaybe { workspaceId ->
            repository.getLatestPriceProposal(contactUuid, workspaceId, true)
        }
        .map(ProposalSettingsExtractor)
        .doOnSuccess { settings ->
            holder.settings = settings
        }
    }
}
