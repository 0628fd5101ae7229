/*
 * Saves the business details from a view state into the settings of the active workspace. The
 * active workspace id is read first and reused for the read, the write and the `syncBefore` call.
 * The stored settings are loaded, with `createDefaultSettings()` given to `mapOutcomeOrDefault` as
 * the fallback. The state's fields are then merged into the existing business details, or into a
 * new record with a fresh uuid. Finally the settings get a new `updatedAt` stamp and are written
 * back.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsPresenter
import io.reactivex.rxjava3.core.Completable

class BusinessDetailsUseCase(
    private val repository: WorkspaceSettingsRepository,
    private val workspaceManager: WorkspaceManager,
    private val syncUseCase: SyncUseCase
) : BusinessDetailsSaver {

    override fun saveBusinessDetails(state: BusinessDetailsPresenter.ViewState): Completable {
        // Everything below runs inside this lambda, so `workspaceId` is captured once and the same
        // value reaches `getWorkspaceSettings`, `updateWorkspaceSettings` and `syncBefore`.
        return workspaceManager.activeWorkspaceIdSingle().flatMapCompletable { workspaceId ->
            repository.getWorkspaceSettings(workspaceId)
                .mapOutcomeOrDefault(
                    defaultValue = SavePriceProposalUseCase.createDefaultSettings()
                ) { settings: PriceProposalSettings -> settings }
                .map { settings ->
                    val originalBusinessDetails = settings.businessDetails
                    // When a record exists, `copy` keeps its uuid and overwrites every listed
                    // field with the state's value, so a null in the state clears that field. A
                    // null `state.uri` stores a null uri rather than the string "null". Only when
                    // the settings have no business details is a new record built, with
                    // `generateUuid()`.
                    val updatedBusinessDetails = originalBusinessDetails?.copy(
                        uri = state.uri?.toString(),
                        name = state.name,
                        description = state.description,
                        phone = state.phone,
                        fax = state.fax,
                        email = state.email,
                        address = state.address,
                        website = state.website,
                        moreDetails = state.moreDetails
                    ) ?: BusinessDetails(
                        uuid = generateUuid(),
                        uri = state.uri?.toString(),
                        name = state.name,
                        description = state.description,
                        phone = state.phone,
                        fax = state.fax,
                        email = state.email,
                        address = state.address,
                        website = state.website,
                        moreDetails = state.moreDetails
                    )
                    // The timestamp goes on the settings record, not on the business details, and
                    // replaces its previous `updatedAt`.
                    val now = currentTimeMillis()
                    settings.copy(
                        businessDetails = updatedBusinessDetails,
                        updatedAt = now
                    )
                }
                .flatMapCompletable { updated ->
                    repository.updateWorkspaceSettings(workspaceId, updated)
                }.syncBefore(syncUseCase, true, workspaceId)
        }
    }
}
