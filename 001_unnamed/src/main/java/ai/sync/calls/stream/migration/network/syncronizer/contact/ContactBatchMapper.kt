/*
 * Flattens a batch of caller contacts into database rows: one local contact per input, plus phone,
 * email, address and URL rows linked to that contact's uuid. Each contact comes from the injected
 * mapper and then takes the pending action of its stored local copy, if any. All rows go into
 * shared lists that are returned together.
 */
package ai.sync.calls.stream.migration.network.syncronizer.contact

import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactLocalDTO
import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactNumbersDTO
import ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO
import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import ai.sync.calls.stream.migration.database.dao.contacts.local.url.ContactUrlDTO
import unnamed.CallerContact
import unnamed.ContactDbData
import unnamed.ContactLocalMapper

class ContactBatchMapper(
    val syncConverter: ContactLocalMapper
) {
    /**
     * Rows keep input order, and an empty input yields a ContactDbData whose five lists are all
     * empty.
     */
    fun convert(callerContacts: List<CallerContact>): ContactDbData {
        val contactsList = ArrayList<ContactLocalDTO>()
        val numberDataList = ArrayList<ContactNumbersDTO>()
        val emailDataList = ArrayList<ContactEmailDTO>()
        val addressDataList = ArrayList<ContactAddressDTO>()
        val urlDataList = ArrayList<ContactUrlDTO>()

        callerContacts.forEach { callerContact ->
            var contact = syncConverter.toLocalDto(callerContact)
            // Carry over the pending action of the contact already stored locally
            callerContact.localContact?.contact?.let { existingLocalContact ->
                contact = contact.copy(pendingAction = existingLocalContact.pendingAction)
            }

            // Without a remote record, emails, URLs and addresses produce no rows, and the phones
            // come only from the callers and the device contact.
            val remoteData = callerContact.contact
            // A missing remote record or phone list adds no numbers; only the normalized form of
            // each remote phone is used.
            val remoteContactPhones =
                remoteData?.phones?.map { it.normalizedPhone } ?: emptyList()
            val callersPhones = callerContact.callers.map { it.phone }
            val callerContactPhones = callerContact.deviceContact?.normalizedPhones ?: emptyList()

            // union keeps first-seen order and drops repeats, so remote [A, B], callers [B, C] and
            // device [A] give [A, B, C].
            val allPhones = remoteContactPhones
                .union(callersPhones)
                .union(callerContactPhones)
                .distinct()

            val remoteEmails = remoteData?.emails?.map { it.email }?.toList() ?: emptyList()
            // Repeats are removed within one contact only, so the same email on two contacts
            // yields two rows.
            val emailData: List<ContactEmailDTO> = remoteEmails
                .distinct()
                .map { ContactEmailDTO(contactId = contact.uuid, email = it) }

            val remoteUrls = remoteData?.urls?.map { it.url }?.toList() ?: emptyList()
            val urlData: List<ContactUrlDTO> = remoteUrls
                .distinct()
                .map { ContactUrlDTO(contactId = contact.uuid, url = it) }

            val remoteAddresses = remoteData?.addresses?.map { it.fullAddress }?.toList() ?: emptyList()
            val addressData: List<ContactAddressDTO> = remoteAddresses
                .distinct()
                .map { ContactAddressDTO(contactId = contact.uuid, address = it) }

            // Child rows use the uuid of the contact after the pending-action copy, which is the
            // record added to contactsList, so each row points to a contact in the same batch.
            val phoneDbData: List<ContactNumbersDTO> = allPhones
                .toList()
                .map { ContactNumbersDTO(contactId = contact.uuid, phoneNumber = it) }

            contactsList.add(contact)
            numberDataList.addAll(phoneDbData)
            emailDataList.addAll(emailData)
            addressDataList.addAll(addressData)
            urlDataList.addAll(urlData)
        }

        return ContactDbData(
            contacts = contactsList,
            contactNumbers = numberDataList,
            contactEmails = emailDataList,
            contactAddresses = addressDataList,
            contactUrls = urlDataList
        )
    }
}
