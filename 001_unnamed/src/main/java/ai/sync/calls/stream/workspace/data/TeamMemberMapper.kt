package ai.sync.calls.stream.workspace.data

import unnamed.MemberDC
import unnamed.WorkspaceDC

class TeamMemberMapper {

  /**
   * Converts a stored [TeamMemberDTO] into a [MemberDC].
   */
  fun toTeamMemberDc(memberDTO: TeamMemberDTO): MemberDC =
    MemberDC(
      email = memberDTO.email,
      role = memberDTO.role,
      thumbnail = memberDTO.thumbnail,
      fullName = memberDTO.fullName,
      displayName = memberDTO.displayName,
      invitationStatus = memberDTO.invitationStatus
    )

  /**
   * Converts the member invitations of a [WorkspaceDC] into [TeamMemberDTO]s. Each uuid is built
   * from the invitation e-mail and the workspace uuid.
   */
  fun toTeamMembers(workspaceDC: WorkspaceDC): List<TeamMemberDTO>? =
    workspaceDC.members?.map {
      // Pending action and reassignment always start null here; a null invitation list yields
      // null, not an empty list.
      TeamMemberDTO(
        uuid = TeamMemberDTO.combineKey(it.email, workspaceDC.uuid),
        workspaceId = workspaceDC.uuid,
        email = it.email,
        role = it.role,
        invitationStatus = it.invitationStatus,
        fullName = it.fullName,
        displayName = it.displayName,
        thumbnail = it.thumbnail,
        pendingAction = null,
        reassignTo = null,
      )
    }

}
