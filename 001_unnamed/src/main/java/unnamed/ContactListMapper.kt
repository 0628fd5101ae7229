/*
 * Converts local ContactDTO rows to ContactDc by handing each one to
 * ContactSnapshotMapper.mapLocalContact; the list form keeps order and size.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO

class ContactListMapper(
    private val contactSyncMapper: ContactSnapshotMapper
) {
    fun mapContact(contact: ContactDTO): ContactDc {
        return contactSyncMapper.mapLocalContact(contact)
    }

    fun mapContacts(items: List<ContactDTO>): List<ContactDc> {
        return items.map { contact -> mapContact(contact) }
    }
}
