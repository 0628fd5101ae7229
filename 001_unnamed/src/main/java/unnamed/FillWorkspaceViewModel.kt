package unnamed

import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import io.reactivex.rxjava3.core.Completable

/**
 * Sends the active workspace's details to the server and stores what it returns.
 */
class FillWorkspaceViewModel(
    private val workspaceRepository: WorkspaceRepository,
    private val workspacePrefs: WorkspacePrefs,
) : BaseViewModel(), IFillWorkspaceViewModel {

    data class WorkspaceDetails(val teamName: String, val industry: String, val companySize: String)

    override fun updateWorkspace(fillWorkspaceRequest: WorkspaceDetails): Completable =
        Completable.defer {
            with(fillWorkspaceRequest) {
                workspaceRepository.createWorkspace(workspacePrefs.getActiveWorkspaceIdValue(), teamName, industry, companySize)
            }.flatMapCompletable(workspaceRepository::saveWorkspace)
        }
}
