package unnamed

/**
 * Utility for matching device contacts with backend contacts based on phone numbers.
 */
internal object DeviceContactMatcher {
    
    /**
     * Finds a device contact from a list that matches the given backend [contact].
     * A match is determined if the device contact's normalized phone numbers contain all of the backend contact's phone numbers.
     *
     * @param deviceContacts The list of contacts from the device.
     * @param contact The backend contact to match.
     * @return The matching [SimpleDeviceContact], or `null` if no match is found or the contact has no phones.
     */
    fun findByContact(
        deviceContacts: List<SimpleDeviceContact>,
        contact: Contact
    ): SimpleDeviceContact? {
        // An empty phone list would make containsAll true for every device contact, so without
        // this guard the first device contact would always match.
        if (contact.phones.isEmpty()) return null
        // The first match in list order wins. containsAll is a subset test, so a device contact
        // with extra numbers still matches. Numbers compare as exact strings against
        // normalizedPhones, and duplicates in the backend list do not need to appear twice.
        return deviceContacts.firstOrNull { deviceContact ->
            deviceContact.normalizedPhones.containsAll(contact.phones)
        }
    }
    
    /**
     * Finds a device contact from a list that matches the given [localContact].
     *
     * @param deviceContacts The list of contacts from the device.
     * @param localContact The local contact to match.
     * @return The matching [SimpleDeviceContact], or `null` if no match is found or it has no phone numbers.
     */
    fun findByLocalContact(
        deviceContacts: List<SimpleDeviceContact>,
        localContact: ExtendedContact
    ): SimpleDeviceContact? {
        val phoneNumbers = localContact.phoneData.map { it.phone }
        // Same guard as in findByContact: no numbers would match any device contact.
        if (phoneNumbers.isEmpty()) return null
        return deviceContacts.firstOrNull { deviceContact ->
            deviceContact.normalizedPhones.containsAll(phoneNumbers)
        }
    }
    
    /**
     * Finds a device contact that matches the given [localContact], excluding any contacts
     * present in the [doNotShowDeviceContacts] list.
     *
     * @param deviceContacts The list of contacts from the device.
     * @param localContact The local contact to match.
     * @param doNotShowDeviceContacts The list of device contacts to exclude from the search.
     * @return The matching [SimpleDeviceContact], or `null` if no match is found.
     */
    fun findUnhiddenByLocalContact(
        deviceContacts: List<SimpleDeviceContact>,
        localContact: ExtendedContact,
        doNotShowDeviceContacts: List<SimpleDeviceContact>,
    ): SimpleDeviceContact? {
        val phoneNumbers = localContact.phoneData.map { it.phone }
        // Without this, containsAll on an empty list would match the first contact that is not
        // excluded.
        if (phoneNumbers.isEmpty()) {
            return null
        }

        // The exclusion check uses equality on SimpleDeviceContact and scans the whole exclusion
        // list for each candidate.
        return deviceContacts
            .firstOrNull { deviceContact ->
                !doNotShowDeviceContacts.contains(deviceContact) && deviceContact.normalizedPhones.containsAll(phoneNumbers)
            }
    }
    
    /**
     * A generic match function that finds a device contact that contains all of the given [phones].
     *
     * @param deviceContacts The list of contacts from the device.
     * @param phones The list of phone numbers to match against.
     * @return The matching [SimpleDeviceContact], or `null` if no match is found or the phone list is empty.
     */
    fun findByPhones(
        deviceContacts: List<SimpleDeviceContact>,
        phones: List<String>
    ): SimpleDeviceContact? {
        if (phones.isEmpty()) return null
        return deviceContacts.firstOrNull { deviceContact ->
            deviceContact.normalizedPhones.containsAll(phones)
        }
    }
    
    /**
     * Finds a device contact that contains all of the given [phones] and is not in [doNotShowDeviceContacts].
     *
     * @param deviceContacts The list of contacts from the device.
     * @param phones The list of phone numbers to match against.
     * @param doNotShowDeviceContacts Optional list of device contacts to exclude from the search.
     * @return The matching [SimpleDeviceContact], or `null` if no match is found.
     */
    fun findByPhonesExcluding(
        deviceContacts: List<SimpleDeviceContact>,
        phones: List<String>,
        doNotShowDeviceContacts: List<SimpleDeviceContact>?,
    ): SimpleDeviceContact? {
        // Same empty-list guard as in findByPhones.
        if (phones.isEmpty()) {
            return null
        }
        // A null exclusion list excludes nothing, so this then behaves like findByPhones.
        return deviceContacts
            .firstOrNull { deviceContact ->
                !(doNotShowDeviceContacts?.contains(deviceContact) ?: false) && deviceContact.normalizedPhones.containsAll(
                    phones
                )
            }
    }
    
    /**
     * Merges information from a matching [deviceContact] into the [contact].
     * It copies the name and thumbnail when present, fills company and job title,
     * and marks the contact as present in the address book.
     *
     * @param contact The contact to be updated.
     * @param deviceContact An optional [SimpleDeviceContact] with additional data.
     * @return The updated [Contact].
     */
    fun mergeDeviceContact(
        contact: Contact,
        deviceContact: Maybe<SimpleDeviceContact>
    ): Contact {
        // Anything other than Some returns the contact unchanged, and existInAddressBook is not
        // set. A Some always sets existInAddressBook and replaces the lookup key, even when no
        // other field is copied.
        return when (deviceContact) {
            is Some -> contact
                .letIf(deviceContact.value.name.isNotEmpty()) {
                    // An empty device name never blanks out the backend name.
                    it.copy(
                        name = deviceContact.value.name,
                    )
                }
                .letIf(deviceContact.value.avatar.isNotEmpty()) {
                    // An empty device thumbnail keeps the contact's own thumbnailUrl.
                    it.copy(
                        thumbnailUrl = deviceContact.value.avatar,
                    )
                }
                .letIf(!deviceContact.value.company.isNullOrBlank()) {
                    // The contact's own company goes first into orDefault, with the device value
                    // as the fallback. The contact is read directly because no earlier step
                    // changes company.
                    it.copy(
                        company = contact.company.orDefault(deviceContact.value.company!!),
                    )
                }
                .letIf(!deviceContact.value.jobTitle.isNullOrBlank()) {
                    // The job title follows the same rule as company. A blank device value leaves
                    // the field untouched.
                    it.copy(
                        jobTitle = contact.jobTitle.orDefault(deviceContact.value.jobTitle!!),
                    )
                }
                .copy(
                    existInAddressBook = true,
                    addressBookContactLookupKey = deviceContact.value.lookupKey
                )

            else -> contact
        }
    }
}
