/*
 * Bundles a contact with its phones, emails, addresses and URLs, and exposes the contact's fields
 * through several interfaces. Every interface member is taken from contact, except type, which is
 * fixed to EntityType.CONTACT.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO
import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO
import ai.sync.calls.common.data.contacts.local.url.ContactUrlDTO

data class ContactDataDTO(
    val contact: ContactDTO,
    val phones: List<ContactNumberDTO>,
    val emails: List<ContactEmailDTO>,
    val addresses: List<ContactAddressDTO>,
    val urls: List<ContactUrlDTO>,
) : HasUuidAndType, UuidItem, ContactEntry2, UserCredentials {
    /**
     * uuid through createdAt are copied from contact once, at construction, while the
     * getter-backed properties below read contact again on each access.
     */
    override val uuid = contact.uuid
    override val syncStatus = contact.syncStatus
    override val type = EntityType.CONTACT
    override val updatedAt = contact.updatedAt
    override val createdAt = contact.createdAt

    override fun getLabel(): String = contact.getLabel()

    override val accessToken: String?
        get() = contact.accessToken

    override val refreshToken: String?
        get() = contact.refreshToken

    override val name4: String
        get() = contact.name4

    override val phoneNumber: String?
        get() = contact.phoneNumber
}
