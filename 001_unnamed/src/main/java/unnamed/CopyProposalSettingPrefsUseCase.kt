package unnamed

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase
import io.reactivex.rxjava3.core.Completable

/**
 * Copies the price-proposal settings kept in the app's preferences to the personal workspace's
 * settings. With no stored settings or no personal workspace it completes without writing.
 */
class CopyProposalSettingPrefsUseCase(
    private val holder: PriceProposalSettingsHolder,
    private val workspaceUseCase: WorkspaceUseCase,
    private val settingsRepository: WorkspaceSettingsRepository,
) {
    fun copyPrefs(): Completable = Completable.defer {
        val settings = holder.settings ?: return@defer Completable.complete()
        workspaceUseCase.getSelectedWorkspaceUuid().flatMapCompletable { personal ->
            personal.get()?.let { settingsRepository.saveWorkspaceSettings(it, settings) } ?: Completable.complete()
        }
    }
}
