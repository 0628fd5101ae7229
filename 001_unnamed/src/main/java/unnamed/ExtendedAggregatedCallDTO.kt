/*
 * Pairs one stored call with an optional board column and proposal, a call count, a last call
 * date, and lists of tags, notes, phones and emails. Both interfaces delegate to call, and label3,
 * uuid, phoneNumber and getLabel are forwarded to it explicitly.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO
import ai.sync.calls.common.data.note.local.ContactNoteDTO

data class ExtendedAggregatedCallDTO(
    val call: LocalCallDTO,
    val boardColumn: BoardColumnEntity?,
    val proposal: ProposalInfo?,
    val count: Int,
    val lastCallDate: Int,
    val tags: List<CollabTagPair>,
    val notes: List<ContactNoteDTO>,
    val phones: List<ContactNumberDTO>,
    val emails: List<ContactEmailDTO>,
) : ContactEntry2 by call, UserCredentials by call {
    override val label3 = call.label3
    override val uuid = call.uuid
    override val phoneNumber = call.phoneNumber
    override fun getLabel() = call.getLabel()
}
