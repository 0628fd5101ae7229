/*
 * Bundles a local call with its tags, notes, phones and emails, and stands in for the call by
 * delegating both interfaces to it.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO
import ai.sync.calls.common.data.note.local.ContactNoteDTO

data class ExtendedCallDTO(
    val call: LocalCallDTO,
    val tags: List<CollabTagPair>,
    val notes: List<ContactNoteDTO>,
    val phones: List<ContactNumberDTO>,
    val emails: List<ContactEmailDTO>
) : ContactEntry2 by call, UserCredentials by call {
    // Read once from the call when this object is created
    override val phoneNumber: String = call.phoneNumber
    /**
     * Forwarded to the call on each access, unlike the stored phoneNumber and uuid.
     */
    override fun getLabel() = call.getLabel()
    override val uuid: String = call.uuid
}
