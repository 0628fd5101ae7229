/*
 * Declares team-member data access over BaseDao<TeamMemberDTO>. Single writes and lookups are
 * blocking calls. Workspace lists, counts, live updates, role or name changes and reassignment go
 * through RxJava Single, Observable and Completable.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface TeamMemberDao : BaseDao<TeamMemberDTO> {

    /**
     * upsert, deleteByUuid, removeByUuid, deleteByIds and deleteAll return Unit and run
     * synchronously on the caller's thread.
     */
    fun upsert(member: TeamMemberDTO)

    fun queryWorkspaceMembers(
        workspaceId: String
    ): Single<
            List<
                    TeamMemberDTO
                    >
            >

    fun loadWorkspaceMembers(
        workspaceId: String
    ): Single<
            List<
                    TeamMemberDTO
                    >
            >

    fun deleteByUuid(uuid: String)

    fun removeByUuid(uuid: String)

    /**
     * The lookup is scoped by workspaceId as well as email, and its nullable result leaves the
     * no-match case to the caller.
     */
    fun findByEmail(workspaceId: String, email: String): TeamMemberDTO?

    fun observeByWorkspace(workspaceId: String): Observable<
            List<
                    TeamMemberDTO
                    >
            >

    fun observeMember(
        id: String
    ): Observable<
            TeamMemberDTO
            >

    fun fetchWorkspaceMembers(
        workspaceId: String
    ): Single<
            List<
                    TeamMemberDTO
                    >
            >

    /**
     * Unlike the other workspace list methods, this returns a plain List synchronously, so it
     * blocks the calling thread.
     */
    fun getByWorkspace(workspaceId: String): List<TeamMemberDTO>

    fun updateRole(
        uuid: String,
        role: String
    ): Completable

    fun updateName(
        uuid: String,
        name: String
    ): Completable

    /**
     * Each reassign method takes the member being removed (fromId) and the member taking over
     * (reassignToId); all three share this signature.
     */
    fun reassignAndRemove(fromId: String, reassignToId: String): Completable

    fun reassignAndDelete(fromId: String, reassignToId: String): Completable

    fun reassignOwnership(fromId: String, reassignToId: String): Completable

    fun countByWorkspace(workspaceId: String): Single<Int>

    fun countByMember(memberId: String): Single<Int>

    fun deleteByIds(ids: List<String>)

    fun deleteAll()
}
