package unnamed

import io.reactivex.rxjava3.core.Completable

/**
 * The team-details screen's view model: sends the team name, industry and company size.
 */
interface IFillWorkspaceViewModel {
    fun updateWorkspace(fillWorkspaceRequest: FillWorkspaceViewModel.WorkspaceDetails): Completable
}
