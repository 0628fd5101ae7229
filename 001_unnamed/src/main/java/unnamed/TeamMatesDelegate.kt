/*
 * Ties TeamMatesActivity to the WorkspaceChecker and EnabledChecker type parameters and names
 * WorkspaceChecker as its view model class.
 */
package unnamed

import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity

internal class TeamMatesDelegate : ActivityViewModelDelegate<TeamMatesActivity, WorkspaceChecker, EnabledChecker>() {
    override fun getViewModelClass(): Class<WorkspaceChecker> = WorkspaceChecker::class.java
}
