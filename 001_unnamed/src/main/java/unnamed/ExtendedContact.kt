/*
 * Bundles one contact with its phone numbers, tags, notes, price proposals and assigned member.
 * Identity, sync status, timestamps, label, credentials, name4 and phoneNumber are all forwarded
 * from the wrapped contact to serve the implemented interfaces. withoutRemovedItems returns a
 * filtered copy for consumers that should not see pending removals.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import ai.sync.calls.common.data.note.local.ContactNoteDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO
import ai.sync.calls.stream.workspace.data.TeamMemberDTO

data class ExtendedContact(
        val contact: ContactDTO,
        val phoneData: List<ContactNumberDTO>,
        val tags: List<CollabTagPair>,
        val contactNotes: List<ContactNoteDTO>,
        val proposals: List<PriceProposalDTO>,
        val assignedMember: TeamMemberDTO?,
) : HasUuidAndType, UuidItem, ContactEntry2, UserCredentials {

    override val uuid get() = contact.uuid
    override val type = EntityType.CONTACT
    /**
     * syncStatus, createdAt and updatedAt are captured once at construction, while uuid, the
     * tokens, name4 and phoneNumber are read from contact on every access.
     */
    override val syncStatus = contact.syncStatus
    override val createdAt = contact.createdAt
    override val updatedAt = contact.updatedAt
    override fun getLabel() = contact.getLabel()
    override val accessToken get() = contact.accessToken
    override val refreshToken get() = contact.refreshToken
    override val name4 get() = contact.name4
    override val phoneNumber get() = contact.phoneNumber

    // Drops deleted tags and notes/proposals marked "remove"; phone entries are copied.
    fun withoutRemovedItems(): ExtendedContact {
        // The copy shares contact and assignedMember with the original. Notes and proposals are
        // dropped only when pendingAction equals exactly "remove".
        return copy(
                phoneData = phoneData.map { it.copy() },
                tags = tags.filterNot(CollabTagPair::isDeleted),
                contactNotes = contactNotes.filterNot { it.pendingAction == "remove" },
                proposals = proposals.filterNot { it.pendingAction == "remove" }
        )
    }

    override fun toString(): String {
        // Prints under the name ExtendedContactLocalDTO, so logs show that name rather than
        // ExtendedContact.
        return "ExtendedContactLocalDTO(contact=$contact, phoneData=$phoneData, tags=$tags, contactNotes=$contactNotes, proposals=$proposals, assignedMember=$assignedMember)"
    }

}
