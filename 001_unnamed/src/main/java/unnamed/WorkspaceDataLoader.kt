/*
 * Loads price-proposal settings for the active workspace and ignores the saved state bundle. It
 * first resolves the workspace id, then maps the settings outcome through mapOutcomeOrDefault,
 * with createDefaultSettings as the default.
 */
package unnamed

import android.os.Bundle
import io.reactivex.rxjava3.core.Single

class WorkspaceDataLoader(
    private val repository: WorkspaceSettingsRepository,
    private val workspaceManager: WorkspacePrefs
) : SavedStateLoader {

    override fun loadState(savedInstanceState: Bundle?): Single<PriceProposalSettings> {
        return workspaceManager.activeWorkspaceIdSingle()
            .flatMap { workspaceId ->
                repository.getWorkspaceSettings(workspaceId)
                    .mapOutcomeOrDefault(defaultValue = SavePriceProposalUseCase.createDefaultSettings()) { it }
            }
    }
}
