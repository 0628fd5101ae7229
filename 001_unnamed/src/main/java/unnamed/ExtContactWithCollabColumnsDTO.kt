/*
 * Holds a contact with its phone numbers, tags, price proposals, notes, assigned member and board
 * columns, and can produce a copy without entries marked as removed.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import ai.sync.calls.common.data.note.local.ContactNoteDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.workspace.data.TeamMemberDTO

data class ExtContactWithCollabColumnsDTO(
    val contact: ContactDTO,
    var phoneData: List<ContactNumberDTO>,
    var tags: List<CollabTagPair>,
    var proposals: List<PriceProposalDTO>,
    var contactNotes: List<ContactNoteDTO>,
    val assignedMember: TeamMemberDTO?,
    val boardColumns: List<CollabBoardColumnLocalDTO>,
){
    /**
     * Returns a new instance that drops tags reporting deleted and proposals whose pending action
     * is "remove", copies phone entries one by one, and keeps notes and board columns as they are.
     */
    fun filterRemoved(): ExtContactWithCollabColumnsDTO {
        return copy(
            phoneData = phoneData.map { it.copy() },
            tags = tags.filterNot { it.isDeleted() },
            proposals = proposals.filter { it.pendingAction != "remove" },
        )
    }
}
