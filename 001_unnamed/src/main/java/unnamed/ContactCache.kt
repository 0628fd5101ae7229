package unnamed

/**
 * Device-contact matches of backend contacts, kept while the device contacts stay the same.
 * Chunks are converted in parallel, so every member is synchronized.
 */
class ContactCache {
    private var deviceContacts: List<SimpleDeviceContact> = emptyList()
    private val matches = HashMap<Contact, SimpleDeviceContact?>()

    /** A changed device-contact list drops the matches made against the old one. */
    @Synchronized
    fun setDeviceContacts(contacts: List<SimpleDeviceContact>) {
        if (contacts != deviceContacts) {
            deviceContacts = contacts
            matches.clear()
        }
    }

    /** True while the current device contacts have no stored matches, so they must be matched directly. */
    @Synchronized
    fun hasDeviceContacts(): Boolean = matches.isEmpty()

    /** The stored match; a contact not stored yet is matched against [deviceContacts]. */
    @Synchronized
    fun findByContact(deviceContacts: List<SimpleDeviceContact>, contact: Contact): SimpleDeviceContact? =
        if (matches.containsKey(contact)) matches[contact] else DeviceContactMatcher.findByContact(deviceContacts, contact)

    @Synchronized
    fun store(found: Map<Contact, SimpleDeviceContact?>) {
        matches.putAll(found)
    }
}
