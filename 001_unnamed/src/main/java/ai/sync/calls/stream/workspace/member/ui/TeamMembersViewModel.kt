package ai.sync.calls.stream.workspace.member.ui

import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import ai.sync.calls.stream.workspace.data.TeamMemberRepository
import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import android.util.Patterns
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Observables
import java.util.UUID
import unnamed.BaseViewModel
import unnamed.MemberRole
import unnamed.MemberStatus
import unnamed.MemberToAddItem
import unnamed.Resource
import unnamed.SuggestedMember
import unnamed.TeamMemberItem
import unnamed.WorkspaceManager
import unnamed.subscribeCompletableComplete

/**
 * The workspace's team: its members (role, name, invitation, removal) and the invite search, where
 * typed emails become members to add.
 */
class TeamMembersViewModel(
    private val teamMemberRepository: TeamMemberRepository,
    private val workspaceRepository: WorkspaceRepository,
    private val workspaceManager: WorkspaceManager,
    private val subscriptionBilling: SubscriptionBilling,
) : BaseViewModel(), TeamMembersView {

    enum class ViewState {
        SHOW_MEMBERS,
        SHOW_SEARCH_INVITEES,
        HIDE_EDIT_OPTIONS,
        SHOW_INVALID_EMAIL,
        SHOW_INVITE_NOT_AVAILABLE,
        SHOW_TEAM_MEMBER_WITH_EMAIL_EXIST,
        SHOW_INVITE_NEED_PLAN_UPGRADE,
        SHOW_INVITE_SUBSCRIPTION_CANCELED,
    }

    private val events = BehaviorRelay.createDefault(ViewState.SHOW_MEMBERS)
    private val loading = BehaviorRelay.createDefault(false)
    private val reloads = BehaviorRelay.createDefault(Unit)
    private val query = BehaviorRelay.createDefault("")
    private val membersToAdd = LinkedHashSet<MemberToAddItem>()
    private val membersToAddChanges = BehaviorRelay.createDefault(Unit)
    private var members: List<TeamMemberDTO> = emptyList()
    private var accessAll = false

    override fun observeMembers(): Observable<List<TeamMemberItem>> =
        reloads.switchMap { teamMemberRepository.observeTeamMembers() }
            .doOnNext { members = it; loading.accept(false) }
            .map { list -> list.filter { it.pendingAction != REMOVE }.map(::toItem) }

    /** The members to add, then the typed email while it can still be added. */
    override fun observeItems(): Observable<List<Any>> =
        Observables.combineLatest(query, membersToAddChanges) { text, _ ->
            val typed = text.trim()
            val items = mutableListOf<Any>()
            items.addAll(membersToAdd)
            if (canAddEmail(typed) && membersToAdd.none { it.email.equals(typed, true) }) {
                items.add(SuggestedMember(typed, null, isAddedByTyping = true))
            }
            items.toList()
        }

    override fun observeLoading(): Observable<Boolean> = loading

    override fun observeEvents(): Observable<ViewState> = events

    override fun getCurrentEvent(): ViewState = events.value ?: ViewState.SHOW_MEMBERS

    override fun contactAccessAll(): Observable<Boolean> =
        workspaceRepository.observeActiveWorkspace().map { it.memberAccessAllContacts }.doOnNext { accessAll = it }

    override fun isContactAccessAllowed(): Boolean = accessAll

    override fun setMemberAccessAll(memberAccessAll: Boolean) {
        run(workspaceRepository.updateMemberAccess(workspaceManager.getActiveWorkspaceIdValue(), memberAccessAll))
    }

    override fun reload() {
        loading.accept(true)
        reloads.accept(Unit)
    }

    override fun editMember(member: TeamMemberItem) {
        run(teamMemberRepository.updateTeamMemberName(member.uuid, member.name.orEmpty()))
    }

    override fun resendInvite(teamMember: TeamMemberItem) {
        update(teamMember.uuid) { it.copy(invitationStatus = MemberStatus.PENDING.value, pendingAction = UPDATE) }
    }

    /** The member's contacts go to reassignToId; the member is removed on the next sync. */
    override fun deleteMember(fromId: String, reassignToId: String?) {
        val reassignTo = members.find { it.uuid == reassignToId }?.let { TeamMemberDTO.combineKey(it.email, it.workspaceId) }
        val reassign = reassignToId?.let { teamMemberRepository.reassignTeamMemberId(fromId, it) } ?: Completable.complete()
        run(reassign.andThen(Completable.defer { save(fromId) { it.copy(pendingAction = REMOVE, reassignTo = reassignTo) } }))
    }

    override fun moveMember(fromId: String, toId: String) = deleteMember(fromId, toId)

    override fun changeRole(item: TeamMemberAdapter.SelectedRole) {
        run(teamMemberRepository.setMemberRole(item.member.uuid, item.role))
    }

    override fun getMemberRoleName(id: String): Observable<Resource<String?>> =
        teamMemberRepository.observeTeamMember(id).take(1).map { Resource.success<String?>(it.role) }

    override fun filterByRegex(regex: String) {
        query.accept(regex)
    }

    /** Opens the invite search, when the plan allows invites. */
    override fun clearSearch() {
        query.accept("")
        events.accept(if (canInviteMembers()) ViewState.SHOW_SEARCH_INVITEES else ViewState.SHOW_INVITE_NEED_PLAN_UPGRADE)
    }

    /** Leaves the invite search, dropping the members picked so far. */
    override fun clearSelection() {
        membersToAdd.clear()
        membersToAddChanges.accept(Unit)
        query.accept("")
        events.accept(ViewState.SHOW_MEMBERS)
    }

    override fun canInviteMembers(): Boolean = subscriptionBilling.isPaidUserNow()

    override fun selectItem(item: SuggestedMember) {
        when {
            !isValidEmail(item.email) -> events.accept(ViewState.SHOW_INVALID_EMAIL)
            isEmailTaken(item.email) -> events.accept(ViewState.SHOW_TEAM_MEMBER_WITH_EMAIL_EXIST)
            else -> {
                membersToAdd.add(MemberToAddItem(item.email, item.name, item.thumbnail))
                membersToAddChanges.accept(Unit)
            }
        }
    }

    /** Picking a member to add again takes it off the list. */
    override fun addMember(memberToAddItem: MemberToAddItem) {
        if (!membersToAdd.remove(memberToAddItem)) membersToAdd.add(memberToAddItem)
        membersToAddChanges.accept(Unit)
    }

    override fun getMembersToAdd(): Set<MemberToAddItem> = membersToAdd

    /** Invites every member to add, then goes back to the members. */
    override fun onAddClick() {
        membersToAdd.toList().forEach { addMemberToTeam(it.email) }
        clearSelection()
    }

    /** Stores a pending invitation; the next sync sends it. */
    override fun addMemberToTeam(email: String) {
        if (isEmailTaken(email)) {
            events.accept(ViewState.SHOW_TEAM_MEMBER_WITH_EMAIL_EXIST)
            return
        }
        val member = TeamMemberDTO(
            uuid = UUID.randomUUID().toString(),
            workspaceId = workspaceManager.getActiveWorkspaceIdValue(),
            email = email,
            role = MemberRole.TEAM_MEMBER.value,
            invitationStatus = MemberStatus.PENDING.value,
            fullName = null,
            displayName = null,
            thumbnail = null,
            pendingAction = CREATE,
            reassignTo = null,
        )
        run(teamMemberRepository.saveTeamMembers(listOf(member)))
    }

    override fun isEmailTaken(email: String): Boolean = members.any { it.email.equals(email.trim(), true) }

    override fun canAddEmail(email: String): Boolean = isValidEmail(email) && !isEmailTaken(email)

    override fun validateEmail(email: String): Single<Resource<String>> = Single.fromCallable {
        when {
            !isValidEmail(email) -> Resource.error(IllegalArgumentException("invalid email"))
            isEmailTaken(email) -> Resource.error(IllegalStateException("email already in the team"))
            else -> Resource.success(email)
        }
    }

    private fun isValidEmail(email: String) = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    private fun toItem(dto: TeamMemberDTO): TeamMemberItem {
        val role = MemberRole.values().find { it.value == dto.role } ?: MemberRole.TEAM_MEMBER
        return TeamMemberItem(
            uuid = dto.uuid,
            email = dto.email,
            name = dto.displayName ?: dto.fullName,
            role = role,
            photo = dto.thumbnail,
            status = MemberStatus.values().find { it.value == dto.invitationStatus } ?: MemberStatus.ACCEPTED,
            showOptions = role != MemberRole.OWNER,
        )
    }

    private fun update(uuid: String, change: (TeamMemberDTO) -> TeamMemberDTO) = run(save(uuid, change))

    private fun save(uuid: String, change: (TeamMemberDTO) -> TeamMemberDTO): Completable =
        teamMemberRepository.observeTeamMember(uuid).firstOrError()
            .flatMapCompletable { teamMemberRepository.saveTeamMembers(listOf(change(it))) }

    private fun run(completable: Completable) {
        completable.subscribeCompletableComplete { }.disposeOnCleared()
    }

    private companion object {
        const val CREATE = "create"
        const val UPDATE = "update"
        const val REMOVE = "remove"
    }
}
