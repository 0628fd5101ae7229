package unnamed

import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity

class TeamMatesDelegate : ActivityViewModelDelegate<TeamMatesActivity, WorkspaceChecker, EnabledChecker>() {
    /**
     * Supplies the concrete class, because the generic type is erased at runtime.
     */
    override val viewModelClass: Class<WorkspaceChecker> = WorkspaceChecker::class.java
}
