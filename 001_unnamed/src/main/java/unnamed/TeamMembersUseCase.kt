package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import io.reactivex.rxjava3.core.Observable

/** The team member a contact is assigned to (null while unassigned), from the contact's stored row. */
internal class TeamMembersUseCase(private val boardRepository: CollabBoardRepository) {
    fun observeByContact(contactUuid: String): Observable<Resource<TeamMemberDTO?>> =
        boardRepository.observeContacts(contactUuid).map { Resource.success(it.assignedMember) }
}
