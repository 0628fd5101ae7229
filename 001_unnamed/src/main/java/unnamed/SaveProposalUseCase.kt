package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder
import io.reactivex.rxjava3.core.Single

/**
 * The preview screen's save (EditPriceProposalPresenter): the previewed proposal with its PDF, in the status the editor gave it or as sent,
 * under the settings the preview was made with (the edited proposal's own, else the active workspace's); an edited
 * proposal (not a duplicate) is updated in place; emits the stored proposal's uuid.
 */
class SaveProposalUseCase(
    private val args: EditPriceProposalPresenter.Arguments,
    private val editState: ProposalPdfState,
    private val settingsRepository: WorkspaceSettingsRepository,
    private val workspaceManager: WorkspacePrefs,
    private val settingsHolder: PriceProposalSettingsHolder,
    private val savePriceProposalUseCase: SavePriceProposalUseCase,
) {
    fun save(isDraft: Boolean): Single<String> {
        val settings: Single<Maybe2<PriceProposalSettings>> =
            if (editState.proposalId != null) Single.fromCallable { Maybe2.of(settingsHolder.settings) }
            else workspaceManager.activeWorkspaceIdSingle().flatMap { settingsRepository.getWorkspaceSettings(it) }
        return settings.flatMap { settings ->
            val status = if (isDraft) args.proposal.status else PriceProposalStatus.SENT
            savePriceProposalUseCase.save(args.proposal.copy(status = status), settings.get(), editState.pdfUri, args.number,
                editState.proposalId.takeIf { !args.isDuplicate })
        }
    }
}
