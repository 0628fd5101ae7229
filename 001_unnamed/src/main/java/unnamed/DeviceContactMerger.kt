package unnamed

/**
 * Matches an app contact with its address-book contact and records what the address book adds.
 */
object DeviceContactMerger {

    /**
     * The address-book contact with the contact's lookup key, else the first one that shares a
     * phone number with it (numbers compared by their digits); null when none matches.
     */
    fun findDeviceContact(deviceContacts: List<DeviceContact>, contact: Contact): DeviceContact? {
        contact.addressBookContactLookupKey?.let { key ->
            deviceContacts.firstOrNull { it.lookupKey == key }?.let { return it }
        }
        val phones = contact.phones.map(::digits).filter { it.isNotEmpty() }.toSet()
        return deviceContacts.firstOrNull { device ->
            (device.phoneNumbers + device.rawPhoneNumbers).any { digits(it) in phones }
        }
    }

    /**
     * A present device contact marks the contact as in the address book under its lookup key; an
     * empty one leaves the contact as it is.
     */
    fun merge(contact: Contact, deviceContact: Option<DeviceContact>): Contact {
        val device = deviceContact.get() ?: return contact
        return contact.copy(
            existInAddressBook = true,
            addressBookContactLookupKey = device.lookupKey ?: contact.addressBookContactLookupKey
        )
    }

    private fun digits(phone: String): String = phone.filter { it.isDigit() }
}
