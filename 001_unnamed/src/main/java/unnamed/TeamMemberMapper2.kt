/*
 * Converts team members between the workspace DTO and app models: a DTO becomes a list item with
 * an edit flag, and a local entity becomes a new pending DTO.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO

class TeamMemberMapper2(private val userSettings: UserSessionStorage) {

    @Throws(Exception::class)
    fun toMember(teamMemberDTO: TeamMemberDTO, memberPermissions: Set<MemberPermission>): TeamMemberItem {
        return with(teamMemberDTO) {
            val role = MemberRole.fromValue(teamMemberDTO.role)
            val status = MemberStatus.fromValue(invitationStatus)
            // Editable only with the EDIT_MEMBERS permission, when the member is not the owner and
            // is not the signed-in profile's own email.
            val canEdit = memberPermissions.contains(MemberPermission.EDIT_MEMBERS) &&
                    teamMemberDTO.role != MemberRole.OWNER.value && email != userSettings.profile?.email
            TeamMemberItem(uuid, email, bestName, role, thumbnail, status, canEdit)
        }
    }

    /**
     * New DTOs always get the team member role and pending status, and the uuid is built from the
     * email and the workspace id.
     */
    fun toDto(teamMember: TeamMemberEntity, workspaceId: String, pendingAction: String?): TeamMemberDTO {
        return TeamMemberDTO(
            TeamMemberDTO.buildUuid(teamMember.email, workspaceId),
            workspaceId,
            teamMember.email,
            MemberRole.TEAM_MEMBER.value,
            MemberStatus.PENDING.value,
            teamMember.fullName,
            "",
            teamMember.thumbnail,
            pendingAction,
            null
        )
    }
}
