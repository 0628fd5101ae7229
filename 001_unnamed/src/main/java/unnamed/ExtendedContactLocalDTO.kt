/*
 * Bundles a contact with its phone data, tags, notes and price proposals, and can produce a copy
 * without entries marked for removal.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactLocalDTO
import ai.sync.calls.stream.migration.database.dao.note.local.ContactNoteDTO
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.PriceProposalLocalDTO
import ai.sync.calls.stream.migration.database.dao.tag.local.TagLocalDTO

data class ExtendedContactLocalDTO(
    val contact: ContactLocalDTO,
    var phoneData: List<ContactNumbersWithNotesDTO>,
    var tags: List<TagLocalDTO>,
    var contactNotes: List<ContactNoteDTO>,
    var proposals: List<PriceProposalLocalDTO>
) {
    /**
     * Returns a new copy and leaves this object's lists as they are. Only a pendingAction equal to
     * "remove" is dropped, so null or other values stay. Phone data entries are all kept, with
     * only their notes filtered.
     */
    fun filterRemoved() = copy(
        tags = tags.filter { it.pendingAction != "remove" },
        phoneData = phoneData.map { it.withoutRemovedNotes() },
        proposals = proposals.filter { it.pendingAction != "remove" },
        contactNotes = contactNotes.filter { it.pendingAction != "remove" }
    )
}
