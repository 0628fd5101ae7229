package unnamed

import ai.sync.calls.ErrorLogger
import java.util.HashMap
import java.util.UUID

/**
 * @param cache cache of contacts.
 *
 * @see [ContactCache].
 */
class ContactsConverterCache(val cache: ContactCache) {

    /**
     * Converts the [Contact] to [ContactItem2].
     *
     * @return domain-representation of contact, suitable for use in views.
     */
    fun toContactItem(contact: Contact, deviceContact: SimpleDeviceContact?): ContactItem2 {
        // Without phones, phone and firstPhone both become "".
        val firstPhone = contact.phones.firstOrNull()

        return ContactItem2(
                uuid = if (contact.uuid.isEmpty()) UUID.randomUUID().toString() else contact.uuid,
                anchorUuid = contact.label3,
                anchorContactId = contact.anchorContactId,
                phone = firstPhone ?: "",
                phones = contact.phones,
                firstPhone = firstPhone ?: "",
                name = contact.name,
                deviceName = deviceContact?.name ?: "",
                suggestName = contact.suggestName,
                thumbnailUrl = contact.thumbnailUrl,
                deviceAvatar = deviceContact?.avatar ?: "",
                isBigSpammer = contact.isBigSpammer,
                tags = contact.tags.map { it.toDomain(Action.Retry) },
                requiresSync = contact.uuid == "",
                isNameless = !contact.isExistInAddressBook && deviceContact == null && ContactNameFormatter2.isUnnamed(contact),
                lookupKey = deviceContact?.lookupKey,
                isDoNotShowContact = contact.isAttrNotShow,
                refreshToken = contact.refreshToken,
                emails = contact.emails
        )
    }

    /**
     * Conversion function for the contacts to the needed view representation.
     *
     * When [cacheWasEmpty] is set, device contacts are matched directly and the matches are stored in the [ContactCache];
     * otherwise they are looked up through the cache.
     *
     * @param localContacts list of contacts to convert.
     * @param deviceContacts list of device contacts.
     * @param cacheWasEmpty whether the cache holds no matches yet.
     * @return list of the view-friendly representations of the contacts.
     */
    fun toContactItems(localContacts: List<Contact>,
                       deviceContacts: List<SimpleDeviceContact>,
                       cacheWasEmpty: Boolean): List<ContactItem2> {
        // Used only for the elapsed time in the end-of-conversion log.
        val startTime = nowMillis()
        // Non-null only on the empty-cache path; it collects every match found in this pass.
        var cacheToStore: HashMap<Contact, SimpleDeviceContact?>? = null

        if (cacheWasEmpty) {
            cacheToStore = hashMapOf()
        }

        val contactItems = arrayListOf<ContactItem2>()
        for (contact in localContacts) {
            val deviceContact: SimpleDeviceContact? = if (cacheWasEmpty) {
                DeviceContactMatcher.findByContact(deviceContacts, contact).also {
                    cacheToStore?.apply {
                        // Null results are stored too, so contacts with no device match are also
                        // recorded in the cache.
                        this[contact] = it
                    }
                }
            } else {
                // On this path nothing is stored; lookups go through the cache.
                cache.findByContact(deviceContacts, contact)
            }
            contactItems.add(toContactItem(contact, deviceContact))
        }

        // An empty result, for example from an empty localContacts, is never stored.
        if (cacheToStore != null && cacheToStore.isNotEmpty()) {
            ErrorLogger.logInfo("CONTACTS", "cache: Set: ${cacheToStore.size}")
            cache.store(cacheToStore)
        }

        val elapsed = elapsedSince(startTime)
        ErrorLogger.logInfo("CONTACTS", "convertToContactItems : END: ${contactItems.size}:: time = $elapsed")

        return contactItems
    }
}
