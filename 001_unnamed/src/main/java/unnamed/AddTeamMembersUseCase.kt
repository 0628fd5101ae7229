package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import ai.sync.calls.stream.workspace.data.TeamMemberRepository
import io.reactivex.rxjava3.core.Completable
import java.util.UUID

/** Adds the members to the workspace's team as pending invitations; TeamMemberSyncer sends them on the next sync. */
class AddTeamMembersUseCase(private val teamMemberRepository: TeamMemberRepository) {

    operator fun invoke(members: Set<NewTeamMember>, workspaceId: String): Completable =
        teamMemberRepository.saveTeamMembers(members.map {
            TeamMemberDTO(
                uuid = UUID.randomUUID().toString(),
                workspaceId = workspaceId,
                email = it.email,
                role = MemberRole.TEAM_MEMBER.value,
                invitationStatus = MemberStatus.PENDING.value,
                fullName = null,
                displayName = null,
                thumbnail = null,
                pendingAction = "create",
                reassignTo = null,
            )
        })
}
