/*
 * Pushes the pending team-member changes of one workspace to the server as a
 * BusinessCardSyncSource. It loads the workspace's members from the DAO, turns each member's
 * pendingAction into an API call followed by a local DAO write, and runs all of them together with
 * Completable.merge.
 */
package ai.sync.calls.stream.workspace.data

import io.reactivex.rxjava3.core.Completable
import unnamed.BusinessCardSyncSource
import unnamed.DeleteMembersDC
import unnamed.LogCategory
import unnamed.Logger
import unnamed.TeamMemberDao
import unnamed.WorkspacePrefs
import unnamed.WorkspaceApi

class TeamMemberSyncer internal constructor(
    private val teamMemberDAO: TeamMemberDao,
    private val workspaceApi: WorkspaceApi,
    private val workspaceManager: WorkspacePrefs,
    private val teamMemberMapper: TeamMemberMapper
) : BusinessCardSyncSource {
    override fun runForWorkspace(workspaceUuid: String, params: Any?): Completable {
        return teamMemberDAO.queryWorkspaceMembers(workspaceUuid)
            .map { Pair(workspaceUuid, it) }
            .flatMapCompletable { (workspaceUuid, teamMembers) ->
                Logger.log(
                    LogCategory.TEAM_MEMBER,
                    { "workspaceUuid $workspaceUuid getTeamMembersToSync $teamMembers" }
                )
                // The list is built eagerly, so a member with a null pendingAction or an unknown
                // action throws before any request is subscribed and fails the whole run; once
                // merged, the first failing request ends the run and disposes the others.
                Completable.merge(
                    teamMembers.map { member ->
                        when (member.pendingAction!!) {
                            "remove" -> {
                                // The API's workspaceUuid comes from WorkspacePrefs while the
                                // runForWorkspace argument goes in as documentId; reassignTo and
                                // its first segment must be non-null, and the local row is deleted
                                // only after the server call completes.
                                workspaceApi.deleteMembers(
                                    workspaceUuid = workspaceManager.getActiveWorkspaceIdValue(),
                                    documentId = workspaceUuid,
                                    deleteMembrsDc = listOf(
                                        DeleteMembersDC(
                                            email = member.email,
                                            reassignTo = TeamMemberDTO.firstSegment(member.reassignTo!!)!!
                                        )
                                    )
                                ).andThen(Completable.fromCallable { teamMemberDAO.deleteByIds(listOf(member.uuid)) })
                            }
                            "create",
                            "update" -> {
                                // isInvitationPending is true only when invitationStatus is
                                // exactly "pending"; the local row is updated only after
                                // saveMember completes.
                                workspaceApi.saveMember(
                                    workspaceUuid = workspaceManager.getActiveWorkspaceIdValue(),
                                    documentId = workspaceUuid,
                                    isInvitationPending = member.invitationStatus == "pending",
                                    teamMemberDc = teamMemberMapper.toTeamMemberDc(member)
                                ).andThen(Completable.fromCallable {
                                    // the change is on the server now, so it is no longer pending locally
                                    teamMemberDAO.update(member.copy(pendingAction = null))
                                })
                            }
                            else -> throw Exception()
                        }
                    }
                )
            }
    }
}
