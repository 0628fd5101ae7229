/*
 * Feeds the workspace screen. observeWorkspaces joins the repository's workspace list with the
 * active workspace id and maps each entry into a row through WorkspaceItemMapper.
 * activateWorkspace runs the activation use case on the io scheduler, with the subscription tied
 * to the view model's lifetime.
 */
package ai.sync.calls.stream.workspace.ui

import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase
import ai.sync.calls.stream.workspace.ui.WorkspaceAdapter.WorkspaceItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.BaseViewModel
import unnamed.LogCategory
import unnamed.UserSessionStorage
import unnamed.WorkspacePrefs
import unnamed.handleCompletable
import unnamed.subscribeCompletableWithLogging

class WorkspacePresenter(
    private val workspaceUseCase: WorkspaceUseCase,
    private val workspaceRepository: WorkspaceRepository,
    private val workspaceMapper: WorkspaceItemMapper,
    private val workspaceManager: WorkspacePrefs,
    private val userSettings: UserSessionStorage,
) : BaseViewModel(), WorkspaceContract {

    override fun observeWorkspaces(): Observable<List<WorkspaceItem>> {
        // combineLatest emits nothing until both sources have emitted, then rebuilds the whole
        // list whenever either one changes. The profile email is read fresh at each emission
        // rather than observed.
        return Observable.combineLatest(
            workspaceRepository.observeSubscriptions(),
            workspaceManager.observeActiveWorkspaceId(),
        ) { list, wid ->
            list.map { workspace ->
                workspaceMapper.buildWorkspaceItem(
                    workspace = workspace,
                    activeWorkspaceId = wid,
                    userEmail = userSettings.profile?.email,
                )
            }
        }
    }

    override fun activateWorkspace(uuid: String) {
        // The caller gets no result back. The subscription is registered with disposeOnCleared,
        // and the work is subscribed on Schedulers.io().
        disposeOnCleared(
            workspaceUseCase.activateWorkspace(uuid)
                .handleCompletable()
                .subscribeOn(Schedulers.io())
                .subscribeCompletableWithLogging(LogCategory.WORKSPACE, "activateWorkspace")
        )
    }
}
