/*
 * Maps workspace team member records into TeamMember values and selectable assignee items, and
 * assignee items back into TeamMember. Names from records use bestName.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO

class TeamMemberMapper {

    fun fromDto(member: TeamMemberDTO) = TeamMember(
        email = member.email,
        name = member.bestName,
        workspaceId = member.workspaceId,
        thumbnail = member.thumbnail,
    )

    fun fromSelectable(member: AssigneeItem) = TeamMember(
        email = member.email,
        name = member.name,
        workspaceId = member.workspaceId,
        thumbnail = member.thumbnail,
    )

    /**
     * Marks the item as selected only when the member's uuid equals the given assigned id.
     */
    fun toSelectable(member: TeamMemberDTO, assignedId: String) = AssigneeItem(
        email = member.email,
        name = member.bestName,
        workspaceId = member.workspaceId,
        thumbnail = member.thumbnail,
        isSelected = member.uuid == assignedId,
    )
}
