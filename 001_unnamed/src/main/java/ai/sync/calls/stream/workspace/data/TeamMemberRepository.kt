/*
 * Gives reactive access to team members and filter-member assignments kept in two DAOs, with most
 * queries scoped to the workspace id from WorkspaceManager. Observing methods follow the active
 * workspace id through switchMap, so a workspace change drops the old DAO query and subscribes to
 * the new one. Several write and lookup methods wrap blocking DAO calls in Completable or Single
 * callables so the work runs only on subscription, while other methods hand back the DAO's own
 * reactive types.
 */
package ai.sync.calls.stream.workspace.data

import ai.sync.calls.calls.data.AppDatabase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import unnamed.FilterMemberRepository
import unnamed.LogLevel
import unnamed.Logger
import unnamed.Maybe
import unnamed.MemberRole
import unnamed.ProposalFilter
import unnamed.TeamMemberDao
import unnamed.WorkspaceManager
import unnamed.asMaybe
import unnamed.DaoHelper

class TeamMemberRepository internal constructor(
    private val teamMemberDAO: TeamMemberDao,
    private val workspaceManager: WorkspaceManager,
    private val filterMemberDAO: FilterMemberRepository,
    private val appDatabase: AppDatabase
) {
    fun observeFilterMembers(
        filterAssignment: ProposalFilter
    ): Observable<HashSet<String>> {
        // Each new workspace id replaces the previous filter-member query, so only members of the
        // current workspace are emitted.
        return workspaceManager.observeActiveWorkspaceId()
            .switchMap { it: String ->
                Logger.log(LogLevel.DEBUG, { "activeWorkspaceIDObservable $it" })
                filterMemberDAO
                    .observeMembers(filterAssignment, it)
                    .doOnNext { filterMembers ->
                        Logger.log(LogLevel.DEBUG, { "getFilterMembers onNext $filterMembers::$this" }, skipTracking = true)
                    }
            }
            .map {
                Logger.log(LogLevel.DEBUG, { "getFilterMembers $it" })
                // Member keys are built by TeamMemberDTO.combineKey from an email and workspace id
                // (see addFilterMembers); keys whose first segment is null are dropped, and the
                // HashSet collapses duplicates, e.g. two keys with the same first segment yield
                // one entry.
                it.mapNotNull { TeamMemberDTO.firstSegment(it.memberKey) }.toHashSet()
            }
    }

    fun countTeamMembers(): Single<Int> {
        // firstOrError takes only the current workspace id, so the count is one-shot and ignores
        // later workspace changes; it errors if the id stream completes without emitting.
        return workspaceManager
            .observeActiveWorkspaceId()
            .firstOrError()
            .flatMap { workspaceUuid ->
                teamMemberDAO.countByWorkspace(workspaceUuid)
            }
    }

    fun observeTeamMembers(): Observable<List<TeamMemberDTO>> {
        // distinctUntilChanged stops DAO re-queries that return an equal list from notifying
        // subscribers again.
        return workspaceManager.observeActiveWorkspaceId().switchMap { workspaceId ->
            teamMemberDAO.observeByWorkspace(workspaceId).distinctUntilChanged()
        }
    }

    fun observeTeamMember(id: String): Observable<TeamMemberDTO> {
        return teamMemberDAO.observeMember(id).distinctUntilChanged()
    }

    fun saveTeamMembers(members: List<TeamMemberDTO>): Completable {
        // Nothing is written unless the returned Completable is subscribed.
        return Completable.fromCallable {
            DaoHelper.saveAll(teamMemberDAO, members)
        }
    }

    /**
     * Unlike the other writes, this deletes immediately on the calling thread and returns nothing.
     */
    fun deleteTeamMember(uuid: String) {
        teamMemberDAO.deleteByUuid(uuid)
    }

    fun updateTeamMemberName(uuid: String, name: String): Completable {
        return teamMemberDAO.updateName(uuid, name)
    }

    fun findTeamMemberByEmail(email: String, workspaceId: String): Single<Maybe<TeamMemberDTO>> {
        return Single.fromCallable {
            asMaybe(teamMemberDAO.findByEmail(workspaceId, email))
        }
    }

    fun reassignMemberFilters(fromMemberId: String, reassignToId: String): Completable {
        return teamMemberDAO.reassignAndDelete(fromMemberId, reassignToId)
    }

    fun setMemberRole(uuid: String, role: MemberRole): Completable {
        return teamMemberDAO.updateRole(uuid, role.value)
    }

    fun countMemberFilters(memberId: String): Single<Int> {
        return teamMemberDAO.countByMember(memberId)
    }

    fun reassignFilterMemberId(fromMemberId: String, reassignToId: String): Completable {
        return teamMemberDAO.reassignAndRemove(fromMemberId, reassignToId)
    }

    fun addFilterMembers(filterAssignment: ProposalFilter, membersEmails: List<String>, workspaceId: String): Completable {
        return Completable.fromCallable {
            // The assignment's member list for this workspace is set from the given emails, each
            // turned into a FilterMemberDTO keyed by combineKey(email, workspaceId).
            filterMemberDAO.setAssignmentMembers(
                filterAssignment.name,
                workspaceId,
                membersEmails.map { FilterMemberDTO(filterAssignment, TeamMemberDTO.combineKey(it, workspaceId), workspaceId) }.also {
                    Logger.log(LogLevel.DEBUG, { "filtered members $it" })
                }
            )
        }
    }

    fun deleteFilterMember(filterAssignment: ProposalFilter, workspaceId: String): Completable {
        return Completable.fromCallable {
            // Removes every member of the assignment in that workspace, not a single member.
            filterMemberDAO.clearAssignmentMembers(filterAssignment.name, workspaceId)
        }
    }

    fun reassignTeamMemberId(fromId: String, reassignToId: String): Completable {
        return teamMemberDAO.reassignOwnership(fromId, reassignToId)
    }
}
