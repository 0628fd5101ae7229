package unnamed

object ContactNameFormatter2 {

    /** True when the contact has neither a name nor a suggested name. */
    fun isUnnamed(contact: Contact): Boolean = contact.name.isBlank() && contact.suggestName.isBlank()

    /** A new local contact made from a device address-book entry, linked to it by lookup key. */
    fun fromDeviceContact(deviceContact: SimpleDeviceContact, fromAddressBook: Boolean): Contact =
        Contact.create().copy(
            uuid = generateUuid(),
            name = deviceContact.name,
            thumbnailUrl = deviceContact.avatar,
            company = deviceContact.company.orEmpty(),
            jobTitle = deviceContact.jobTitle.orEmpty(),
            phones = deviceContact.normalizedPhones,
            emails = deviceContact.emails.orEmpty(),
            addresses = deviceContact.addresses.orEmpty(),
            urls = deviceContact.websites.orEmpty(),
            existInAddressBook = fromAddressBook,
            addressBookContactLookupKey = deviceContact.lookupKey,
        )
}
