package unnamed

import ai.sync.calls.common.data.contacts.local.LocalContactRepository
import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import ai.sync.calls.stream.workspace.data.TeamMemberRepository
import ai.sync.calls.stream.workspace.data.TeamMemberSyncer
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The members of the active workspace, the signed-in member among them, and the member a contact
 * is assigned to.
 */
class TeamMemberUseCase(
    private val workspaceData: WorkspaceRepository,
    private val workspaceRepository: TeamMemberSyncer,
    private val localContactRepository: LocalContactRepository,
    private val repository: ContactDao,
    private val teamMemberRepository: TeamMemberRepository,
    private val userSessionStorage: UserSessionStorage,
    private val teamMemberMapper: TeamMemberMapper,
    private val syncUseCase: SyncUseCase
) {
    fun observeTeamMembers(): Observable<List<TeamMemberDTO>> = teamMemberRepository.observeTeamMembers()

    fun membersChanges(): Observable<List<TeamMemberDTO>> = observeTeamMembers()

    fun observeTeamMemberModels(): Observable<List<TeamMember>> =
        observeTeamMembers().map { members -> members.map(teamMemberMapper::fromDto) }

    fun teamMembersChanges(): Observable<List<TeamMember>> = observeTeamMemberModels()

    fun observeActiveTeamMember(): Observable<Resource<TeamMember>> =
        workspaceData.activeMember().map { Resource.success(it.data?.let(teamMemberMapper::fromDto)) }

    /**
     * Success with null data while the contact is assigned to nobody.
     */
    fun observeByContact(contactUuid: String): Observable<Resource<TeamMemberDTO>> =
        repository.observeContactDto(contactUuid).switchMap { contact ->
            val memberId = contact.assignedToId
            if (memberId == null) Observable.just(Resource.success<TeamMemberDTO>(null))
            else teamMemberRepository.observeTeamMember(memberId).map { Resource.success(it) }
        }

    fun observeContactAssignedMember(contactUuid: String): Observable<Resource<TeamMemberDTO>> =
        observeByContact(contactUuid)

    /** Sends the workspace's pending member changes (roles, names, invitations, removals) to the server. */
    fun syncTeamMembers(workspaceId: String?): Completable = workspaceRepository.activate(workspaceId, null)

    fun observeTeamMemberByEmail(workspaceId: String, email: String): Single<Maybe2<TeamMember>> =
        teamMemberRepository.findTeamMemberByEmail(email, workspaceId)
            .map { it.get()?.let(teamMemberMapper::fromDto).wrapNullable() }
}
