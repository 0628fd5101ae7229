/*
 * Specializes BaseViewModelProvider for the workspace subcomponent builder, presenter and
 * contract, naming WorkspacePresenter as its view model class.
 */
package unnamed

import ai.sync.calls.stream.workspace.ui.WorkspaceContract
import ai.sync.calls.stream.workspace.ui.WorkspacePresenter
import ai.sync.calls.stream.workspace.ui.WorkspaceSubcomponentBuilder

class WorkspaceViewModelHolder :
    BaseViewModelProvider<WorkspaceSubcomponentBuilder, WorkspacePresenter, WorkspaceContract>() {
    override val viewModelClass: Class<WorkspacePresenter> = WorkspacePresenter::class.java
}
