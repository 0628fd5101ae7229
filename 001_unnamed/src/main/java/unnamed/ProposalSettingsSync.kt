/*
 * Saves price proposal settings into the active workspace's settings. It loads the current
 * settings, or defaults when none are stored, and overlays the edited fields. A write, stamped
 * with a new updatedAt, followed by syncBefore, happens only when the merged copy differs.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsData
import io.reactivex.rxjava3.core.Completable

class ProposalSettingsSync(
    private val repository: WorkspaceSettingsRepository,
    private val workspaceManager: WorkspaceManager,
    private val syncUseCase: SyncUseCase,
) : PriceProposalSettingsSaver {

    /**
     * The workspace id is resolved once and used for both the read and the write.
     */
    override fun saveSettings(settings: PriceProposalSettingsData): Completable = workspaceManager.activeWorkspaceIdSingle()
        .flatMapCompletable { workspaceId ->
            repository.getWorkspaceSettings(workspaceId)
                .map { it.get() ?: SavePriceProposalUseCase.createDefaultSettings() }
                .flatMapCompletable { currentSettings ->
                    currentSettings.copy(
                        startPriceProposalNumber = settings.startPriceProposalNumber,
                        validity = settings.proposalValidity,
                        currency = settings.currency.currencyCode,
                        includeTax = settings.includeTax,
                        includeTotalPrice = settings.includeTotalPrice,
                        taxRate = settings.taxRate,
                        footerText = settings.footerText.orEmpty(),
                        customerDetails = settings.customerDetails.toContactDetails(),
                    ).let { newSettings ->
                        if (newSettings != currentSettings) {
                            // updatedAt is set after the comparison, so the timestamp alone never
                            // makes the settings count as changed.
                            repository.updateWorkspaceSettings(workspaceId, newSettings.copy(updatedAt = currentTimeMillis()))
                                .syncBefore(syncUseCase, true, workspaceId)
                        } else {
                            // Unchanged settings complete at once, with no write and no sync.
                            Completable.complete()
                        }
                    }
                }
        }
}
