/*
 * Screen-facing API: streams workspace rows and activates one workspace by its uuid.
 */
package ai.sync.calls.stream.workspace.ui

import ai.sync.calls.stream.workspace.ui.WorkspaceAdapter.WorkspaceItem
import io.reactivex.rxjava3.core.Observable

interface WorkspaceContract {
    fun observeWorkspaces(): Observable<List<WorkspaceItem>>

    fun activateWorkspace(uuid: String)
}
