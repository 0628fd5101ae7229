/*
 * Groups one workspace with the list of its team members as a single immutable value.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import ai.sync.calls.stream.workspace.data.WorkspaceDTO

data class WorkspaceWithMembersDTO(
    val workspace: WorkspaceDTO,
    val members: List<TeamMemberDTO>
)
