/*
 * Groups a contact with its phone numbers, tags, price proposals, notes, assigned team member and
 * board columns. filterRemoved derives a view of the group without entries marked as removed.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import ai.sync.calls.common.data.note.local.ContactNoteDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.workspace.data.TeamMemberDTO

data class ExtendedContactWithCollabColumnsDTO(
    val contact: ContactDTO,
    var phoneData: List<ContactNumberDTO>,
    var tags: List<CollabTagPair>,
    var proposals: List<PriceProposalDTO>,
    var contactNotes: List<ContactNoteDTO>,
    val assignedMember: TeamMemberDTO?,
    val boardColumns: List<CollabBoardColumnLocalDTO>
) {
    /**
     * Drops tags whose isDeleted is true, proposals and notes whose pendingAction is "remove", and
     * columns whose sync status is deleted. Phone entries are each copied, and contact and
     * assignedMember are carried over unchanged.
     */
    fun filterRemoved() = copy(
        tags = tags.filterNot { it.isDeleted() },
        phoneData = phoneData.map { it.copy() },
        proposals = proposals.filter { it.pendingAction != "remove" },
        contactNotes = contactNotes.filterNot { it.pendingAction == "remove" },
        boardColumns = boardColumns.filterNot { it._syncStatus.isDeleted() }
    )
}
