/*
 * Groups a local contact with its phone data, tags, price proposals, notes and board columns, and
 * can derive a copy without entries marked for removal.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.board.data.local.BoardColumnLocalDTO
import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactLocalDTO
import ai.sync.calls.stream.migration.database.dao.note.local.ContactNoteDTO
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.PriceProposalLocalDTO
import ai.sync.calls.stream.migration.database.dao.tag.local.TagLocalDTO

data class ExtendedContactWithColumnsDTO(
    val contact: ContactLocalDTO,
    var phoneData: List<ContactNumbersWithNotesDTO>,
    var tags: List<TagLocalDTO>,
    var proposals: List<PriceProposalLocalDTO>,
    var contactNotes: List<ContactNoteDTO>,
    val boardColumns: List<BoardColumnLocalDTO>,
) {

    /**
     * Drops tags and proposals whose pendingAction is "remove" and strips removed notes from each
     * phone entry. contactNotes and boardColumns are carried over as they are, and this instance
     * stays unchanged.
     */
    fun withoutRemovedItems(): ExtendedContactWithColumnsDTO {
        val updatedTags = tags.filter { it.pendingAction != "remove" }
        val updatedPhone = phoneData.map { it.withoutRemovedNotes() }
        val updatedProposals = proposals.filter { it.pendingAction != "remove" }
        return copy(
            tags = updatedTags,
            phoneData = updatedPhone,
            proposals = updatedProposals,
        )
    }

}
