/*
 * Declares the contract between the team-member screens and their view model. It offers streams of
 * members, mixed list items, loading state and ViewState events. It also offers commands for
 * search, role changes, deletion with optional reassignment, moving members and building up a set
 * of members to add. Email checks come as synchronous booleans and also as validateEmail, which
 * returns a Single wrapping a Resource.
 */
package ai.sync.calls.stream.workspace.member.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import unnamed.MemberToAddItem
import unnamed.Resource
import unnamed.SuggestedMember
import unnamed.TeamMemberItem

interface TeamMembersView {
    fun observeMembers(): Observable<List<TeamMemberItem>>
    fun observeItems(): Observable<List<Any>>
    fun observeLoading(): Observable<Boolean>
    fun observeEvents(): Observable<TeamMembersViewModel.ViewState>
    fun reload()
    fun editMember(member: TeamMemberItem)
    fun resendInvite(teamMember: TeamMemberItem)
    /**
     * reassignToId defaults to null, so callers may delete without naming another member.
     */
    fun deleteMember(fromId: String, reassignToId: String? = null)
    /**
     * Takes the SelectedRole event that TeamMemberAdapter's role spinner emits.
     */
    fun changeRole(item: TeamMemberAdapter.SelectedRole)
    fun filterByRegex(regex: String)
    fun clearSearch()
    fun canInviteMembers(): Boolean
    fun selectItem(item: SuggestedMember)
    fun clearSelection()
    fun addMember(memberToAddItem: MemberToAddItem)
    fun getMembersToAdd(): Set<MemberToAddItem>
    fun isEmailTaken(email: String): Boolean
    fun validateEmail(email: String): Single<Resource<String>>
    fun setMemberAccessAll(memberAccessAll: Boolean)
    fun getCurrentEvent(): TeamMembersViewModel.ViewState
    fun contactAccessAll(): Observable<Boolean>
    fun isContactAccessAllowed(): Boolean
    fun moveMember(fromId: String, toId: String)
    fun canAddEmail(email: String): Boolean
    fun onAddClick()
    fun getMemberRoleName(id: String): Observable<Resource<String?>>
    fun addMemberToTeam(email: String)
}
