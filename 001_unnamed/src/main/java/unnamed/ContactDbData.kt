/*
 * Bundles the five kinds of contact rows (contacts, numbers, emails, addresses and URLs) into one
 * value so they can be read or written together.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactLocalDTO
import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactNumbersDTO
import ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO
import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import ai.sync.calls.stream.migration.database.dao.contacts.local.url.ContactUrlDTO

/**
 * Each list is kept separately, and nothing here checks that a number, email, address or URL row
 * matches an entry in contactList.
 */
internal data class ContactDbData(
    val contactList: List<ContactLocalDTO>,
    val contactNumberList: List<ContactNumbersDTO>,
    val contactEmailsList: List<ContactEmailDTO>,
    val contactAddressList: List<ContactAddressDTO>,
    val contactUrlsList: List<ContactUrlDTO>

)
