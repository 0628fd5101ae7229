/*
 * Loads the price proposal settings of the active workspace: it reads the workspace id, then
 * fetches that workspace's settings, using SavePriceProposalUseCase's default settings when
 * mapOutcomeOrDefault falls back.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

class CompanyLoader(
    val repository: WorkspaceSettingsRepository,
    private val workspaceManager: WorkspacePrefs,
) {

    fun loadCompanies(): Single<PriceProposalSettings> =
        workspaceManager
            .activeWorkspaceIdSingle()
            .flatMap { workspaceId ->
                repository.getWorkspaceSettings(workspaceId)
                    .mapOutcomeOrDefault(
                        defaultValue = SavePriceProposalUseCase.createDefaultSettings(),
                        mapper = { it },
                    )
            }

}
