/*
 * Flattens a list of CallersInfo into one ContactDbData2 batch. Each caller contact becomes one
 * ContactDTO via ContactMapper2, plus phone, email, address and url child rows keyed by that DTO's
 * uuid. Phones are merged from three sources. Enrichment data, when present, is folded into the
 * contact DTO before its children are built. The five lists are filled in input order and returned
 * together.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO
import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO
import ai.sync.calls.common.data.contacts.local.url.ContactUrlDTO

class ContactSyncMapper(
    private val syncConverter: ContactMapper2
) {

    fun convertToSyncBatch(callerContacts: List<CallersInfo>): ContactDbData2 {
        val contactDTOs = mutableListOf<ContactDTO>()
        val phoneDTOs = mutableListOf<ContactNumberDTO>()
        val emailDTOs = mutableListOf<ContactEmailDTO>()
        val addressDTOs = mutableListOf<ContactAddressDTO>()
        val urlDTOs = mutableListOf<ContactUrlDTO>()

        for (callerContact in callerContacts) {
            val contactDto = syncConverter.toContactDTO(callerContact)

            val phones = callerContact.callers.map { it.phone }
            // Null emails, urls and addresses are dropped, and a missing contact or list yields an
            // empty list; these are de-duplicated only when rows are built below.
            val emails = callerContact.contact?.emails?.map { it.email }?.filterNotNull() ?: emptyList()
            val urls = callerContact.contact?.urls?.map { it.url }?.filterNotNull() ?: emptyList()
            val addresses = callerContact.contact?.addresses?.map { it.fullAddress }?.filterNotNull() ?: emptyList()
            val requests = callerContact.contact?.phones?.map { it.normalizedPhone } ?: emptyList()

            val enrichContact = callerContact.extendedContact?.contact
            val enrichDto = if (enrichContact != null) {
                // Enrichment always overrides pendingAction. The name and assignee from
                // enrichment only fill in values that are null on the contact.
                contactDto.copy(
                    pendingAction = enrichContact.pendingAction,
                    name = contactDto.name ?: enrichContact.name,
                    assignedToId = contactDto.assignedToId ?: enrichContact.assignedToId
                )
            } else {
                contactDto
            }

            val remoteNumbers = callerContact.deviceContact?.normalizedPhones ?: emptyList()
            // The order is the contact's normalized phones, then the callers' phones, then the
            // device numbers. distinct runs before filterNotNull, so duplicates keep their first
            // position and a single remaining null is dropped. Example: [a, null] + [a, b] + [b]
            // gives [a, null, b], then [a, b].
            val allPhones = (requests + phones + remoteNumbers).distinct().filterNotNull()

            contactDTOs.add(enrichDto)

            // copy above leaves uuid unchanged, so every child row points at the ContactDTO just
            // added.
            phoneDTOs.addAll(allPhones.map { ContactNumberDTO(enrichDto.uuid, it) })
            emailDTOs.addAll(emails.distinct().map { ContactEmailDTO(enrichDto.uuid, it) })
            addressDTOs.addAll(addresses.distinct().map { ContactAddressDTO(enrichDto.uuid, it) })
            urlDTOs.addAll(urls.distinct().map { ContactUrlDTO(enrichDto.uuid, it) })
        }

        return ContactDbData2(
            contactDTOs = contactDTOs,
            contactNumberDTOS = phoneDTOs,
            contactEmailDTOs = emailDTOs,
            contactAddressDTOS = addressDTOs,
            contactUrlDTOS = urlDTOs
        )
    }
}
