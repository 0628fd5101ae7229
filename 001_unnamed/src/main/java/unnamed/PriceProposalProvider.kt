/*
 * Streams price proposal settings wrapped in Maybe2 from one of two sources. With no proposal id
 * it reads the active workspace id once and follows that workspace's settings from the repository.
 * With an id it maps the settings holder's stream instead. defer makes the choice at subscription
 * time.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class PriceProposalProvider @Inject constructor(
    private val repository: WorkspaceSettingsRepository,
    private val workspaceManager: WorkspacePrefs,
    private val settingsHolder: PriceProposalSettingsHolder
) {
    fun observeProposal(proposalId: String?): Observable<Maybe2<PriceProposalSettings>> {
        return Observable.defer {
            // A missing active workspace makes activeWorkspaceIdSingle fail, which errors this
            // stream.
            return@defer if (proposalId == null) {
                workspaceManager.activeWorkspaceIdSingle().flatMapObservable {
                    repository.observeWorkspaceSettings(it)
                }
            } else {
                settingsHolder.settingsObservable.map { Maybe2.of(it.get()) }
            }
        }.subscribeOnDefaultObservable()
    }
}
