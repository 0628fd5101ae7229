package unnamed

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettings
import io.reactivex.rxjava3.core.Completable

/**
 * Merges price proposal settings into the stored settings of the active workspace.
 */
class ProposalSettingsSync(
    private val repository: WorkspaceSettingsRepository,
    private val workspaceManager: WorkspaceManager,
    private val syncUseCase: SyncUseCase,
) : PriceProposalSettingsSaver {

    /**
     * When the stored settings cannot be read, the defaults are used. Only the fields copied below
     * are overwritten, and every other stored field is kept.
     */
    override fun saveSettings(settings: PriceProposalSettings): Completable = workspaceManager.activeWorkspaceIdSingle()
        .flatMapCompletable { workspaceId ->
            repository.getSettings(workspaceId)
                .mapOutcomeOrDefault(SavePriceProposalUseCase.defaultSettings()) { it }
                .flatMapCompletable { currentSettings ->
                    currentSettings.copy(
                        showCompanyLogo = settings.showCompanyLogo,
                        showNextTitle = settings.showNextTitle,
                        currencyCode = settings.currency.currencyCode,
                        backgroundLightness = settings.backgroundLightness,
                        senderName = settings.senderName,
                        subTitle = ContactChannels.parse(settings.subTitle),
                        senderPosition = settings.senderPosition.orEmpty(),
                        backgroundLogo = settings.backgroundLogo,
                    ).let { newSettings ->
                        if (newSettings != currentSettings) {
                            // updatedAt is stamped after the equality check. Stamping it earlier
                            // would make every save look like a change.
                            repository.updateSettings(workspaceId, newSettings.copy(updatedAt = Timestamps.now()))
                                .withSync(syncUseCase, true, workspaceId)
                        } else {
                            // Unchanged settings cause neither a write nor a sync.
                            Completable.complete()
                        }
                    }
                }
        }
}
