/*
 * Merges call sync records, server contacts and device contacts into one list of CallersInfo
 * items. Both entry points load device contacts through the repository's Single and map them into
 * buildCallListItems; buildCallsList first flattens the sync records in mergeContactsAndCalls.
 * Inside buildCallListItems, one mutable caller map and one mutable call list pass from builder to
 * builder. Each builder removes the callers it attaches, so the call order decides which item a
 * caller lands in. Server contacts that no built item already covers by uuid are appended last,
 * with no callers.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.core.Single

/**
 * Combines synced calls, server contacts and device contacts into caller list items.
 */
class ContactSyncHelper2(
    private val addressBookRepository: ContactRepository2,
    private val phoneNumberHelper: PhoneNumberHelper,
) {

    /**
     * A null contactsList, the default, adds no web contacts.
     */
    fun buildCallsList(
        contactsDcList: List<SyncCallDc>,
        contactsList: List<ContactsResponse>? = null
    ): Single<List<CallersInfo>> {
        return addressBookRepository.getDeviceContacts().map { deviceContacts ->
            mergeContactsAndCalls(deviceContacts, contactsDcList, contactsList)
        }
    }

    /**
     * Skips sync-record flattening and hidden-phone filtering: the given callers and calls go
     * straight into buildCallListItems with an empty hidden list.
     */
    fun buildContactsList(
        contactsDCList: List<ContactDc>,
        callerList: Map<String, CallerInfoDTO>,
        lastCallList: List<String>
    ): Single<List<CallersInfo>> = addressBookRepository.getDeviceContacts().map { deviceContacts ->
        buildCallListItems(deviceContacts, contactsDCList, callerList, lastCallList)
    }

    fun mergeContactsAndCalls(
        deviceContacts: List<SimpleDeviceContact>,
        syncCallDCList: List<SyncCallDc>,
        contactsDCList: List<ContactsResponse>?
    ): List<CallersInfo> {
        // Caller maps from all records are merged with putAll, so when a phone key appears in
        // several records, the last record's entry wins.
        val callerInfoMap = mutableMapOf<String, CallerInfoDTO>()
        val contactDcList = mutableListOf<ContactDc>()

        syncCallDCList.forEach {
            val callers: Map<String, CallerInfoDTO> = it.callers ?: emptyMap()
            callerInfoMap.putAll(callers)

            val contacts = it.contacts ?: emptyList()
            contactDcList.addAll(contacts)
        }

        // distinct drops contacts that are equal by ContactDc.equals and keeps the first
        // occurrence.
        val contacts = contactDcList.distinct().toMutableList()

        // Feed entries with attrNotShow null count as shown, and only entries with a normalized
        // phone contribute. Duplicates are kept.
        val lastCallList: List<String> = syncCallDCList.flatMap { dc ->
            dc.feed
                ?.filter { it.attrNotShow != true }
                ?.mapNotNull { it.normalizedPhone }
                .orEmpty()
        }

        // Phones whose calls are all marked as not shown
        val notShowList = try {
            // Grouping is done per sync record, so a phone hidden in every entry of one record is
            // listed even if another record shows it. Example: one record whose feed has phone A
            // hidden twice gives [A]; adding a shown A to the same record gives [].
            syncCallDCList.flatMap { dc ->
                (dc.feed?.filter { it.normalizedPhone != null } ?: emptyList()).groupBy {
                    it.normalizedPhone!!
                }.map { (phone, calls) ->
                    if (calls.any {
                            it.attrNotShow != true
                        }
                    ) null else phone
                }.filterNotNull()
            }.distinct()
        } catch (e: Exception) {
            // Any failure here is logged and reported, and processing continues as if no phone
            // were hidden.
            HttpTelemetry.ErrorLogger.logError("Error", "Error", e)
            CrashReporter.report(e)
            emptyList<String>()
        }

        val syncCallers =
            buildCallListItems(deviceContacts, contacts, callerInfoMap, lastCallList, notShowList)
        val webContacts =
            contactsDCList?.map { response: ContactsResponse -> response.getContacts().orEmpty() }
                ?.flatten() ?: emptyList()
        // Web contacts are matched to the built items by uuid. Each unmatched contact becomes an
        // item with no callers and a device contact looked up by the digits of its normalized
        // phones.
        return syncCallers + webContacts.filter { contact ->
            syncCallers.none { caller -> caller.contact?.uuid == contact.uuid }
        }.map { contact ->
            val phones: List<String> = contact.phones?.mapNotNull {
                it.normalizedPhone
            }?.map {
                phoneNumberHelper.toDigits(it)
            } ?: emptyList()
            val deviceContact = findDeviceContact(phones, deviceContacts)
            CallersInfo(
                contact = contact,
                callers = emptyList(),
                deviceContact = deviceContact
            )
        }
    }

    fun findDeviceContact(
        contactsPhones: List<String>,
        deviceContacts: List<SimpleDeviceContact>
    ): SimpleDeviceContact? {
        // Phones are tried in list order, and the sequence stops at the first phone that some
        // device contact has, so earlier phones take precedence. Each device phone is reduced with
        // toDigits before the exact string comparison. An empty phone list gives null.
        return contactsPhones.asSequence().mapNotNull { phone ->
            deviceContacts.firstOrNull { deviceContact ->
                deviceContact.phones.any {
                    phoneNumberHelper.toDigits(it) == phone
                }
            }
        }.firstOrNull()
    }

    fun buildCallListItems(
        deviceContacts: List<SimpleDeviceContact>,
        contacts: List<ContactDc>,
        callerInfoMap: Map<String, CallerInfoDTO>,
        lastCallList: List<String>,
        notShowList: List<String> = emptyList()
    ) = mutableListOf<CallersInfo>().apply {
        // Shared by the item builders below, each removes what it has consumed
        val callersMap = callerInfoMap.filter { notShowList.contains(it.key).not() }.toMutableMap()
        // Contact items remove matched phones from this copy; the caller's list is left unchanged.
        val calls = lastCallList.toMutableList()

        // Order matters: contact items take callers and calls first, then device contacts take the
        // remaining callers, leftover callers become caller-only items, and the remaining calls
        // become unknown items.
        val contactsItems = buildContactItems(
            contacts.toMutableList(),
            callersMap,
            deviceContacts,
            calls
        )
        addAll(contactsItems)

        val deviceContactList = buildDeviceContactItems(
            deviceContacts,
            callersMap,
            calls
        )
        addAll(deviceContactList)

        val callersItems = buildCallerOnlyItems(
            callersMap
        )
        addAll(callersItems)

        // Receives the original callerInfoMap rather than the filtered, consumed callersMap,
        // together with the calls left after contact items removed theirs.
        val unknownCallers = buildUnknownCalls(
            contacts, callerInfoMap, deviceContacts, calls
        )
        addAll(unknownCallers)
    }

    fun buildUnknownCalls(
        contacts: List<ContactDc>,
        callerInfoMap: Map<String, CallerInfoDTO>,
        deviceContacts: List<SimpleDeviceContact>,
        lastCallList: MutableList<String>
    ): List<CallersInfo> {
        // Normalized phones of server contacts that have no caller entry.
        val contactPhones = contacts
            .asSequence()
            .mapNotNull { it.phones }
            .flatten()
            .mapNotNull { it.normalizedPhone }
            .minus(callerInfoMap.keys)

        val deviceContactPhones = deviceContacts.map { it.normalizedPhones }.flatten()

        // Of those, the phones that no device contact has; these are excluded from the unknown
        // calls.
        val unknownContactsPhones = contactPhones.minus(deviceContactPhones).toMutableList().distinct()

        // Example: calls [P1, P1, P2], where P2 belongs to a server contact with no caller and is
        // not on the device, yield one item, for P1.
        return lastCallList.distinct().minus(unknownContactsPhones).map { phone ->
            CallersInfo(
                contact = null,
                callers = listOf(CallerInfoDTO(phone = phone)),
                deviceContact = null
            )
        }
    }

    fun buildCallerOnlyItems(callerInfoMap: Map<String, CallerInfoDTO>) =
        mutableListOf<CallersInfo>().apply {
            // The key is unused. Each remaining caller becomes its own item, in map iteration
            // order.
            callerInfoMap.forEach { (key, caller) ->
                add(
                    CallersInfo(
                        contact = null,
                        listOf(caller),
                        deviceContact = null
                    )
                )
            }
        }

    fun buildDeviceContactItems(
        deviceContacts: List<SimpleDeviceContact>,
        callerInfoMap: MutableMap<String, CallerInfoDTO>,
        lastCallList: MutableList<String>
    ) = mutableListOf<CallersInfo>().apply {
        deviceContacts.forEach { deviceContact ->
            val callers = mutableListOf<CallerInfoDTO>()
            // Matched callers are removed from the shared map, so a later device contact or the
            // caller-only step cannot attach them again. The call list is only read here and never
            // changed.
            deviceContact.normalizedPhones.forEach phone@{ phone ->
                val caller = callerInfoMap[phone]
                if (caller != null) {
                    callers.add(caller)
                    callerInfoMap.remove(phone)
                }
            }

            // A device contact is kept only if it received a caller or one of its phones appears
            // among the remaining calls.
            if (callers.isEmpty() && lastCallList.none { deviceContact.normalizedPhones.contains(it) }) {
                // No callers and no calls for this device contact
            } else {
                add(
                    CallersInfo(
                        contact = null,
                        callers = callers,
                        deviceContact = deviceContact
                    )
                )
            }
        }
    }

    fun buildContactItems(
        contacts: List<ContactDc>,
        callerInfoMap: MutableMap<String, CallerInfoDTO>,
        deviceContacts: List<SimpleDeviceContact>,
        lastCallList: MutableList<String>
    ) = mutableListOf<CallersInfo>().apply {
        // Every server contact yields an item, even one with no phones, no device contact or no
        // callers.
        contacts.forEach { contact ->
            val contactPhones =
                contact.phones?.mapNotNull { it.phone }?.map { phone ->
                    phoneNumberHelper.toDigits(phone)
                }?.toMutableList() ?: mutableListOf<String>()

            // The lookup uses the raw phone reduced to digits, not normalizedPhone. The found
            // device contact's normalized phones are then added, so callers on those phones attach
            // to this item too.
            val deviceContact = findDeviceContact(contactPhones, deviceContacts)

            deviceContact?.let { contactPhones.addAll(it.normalizedPhones) }

            val callers = mutableListOf<CallerInfoDTO>()
            contactPhones.forEach phone@{ phone ->
                val caller = callerInfoMap[phone]
                if (caller != null) {
                    callers.add(caller)
                    callerInfoMap.remove(phone)
                    // All calls from that phone are removed, so buildUnknownCalls does not list it
                    // again. A duplicate phone in contactPhones finds nothing the second time,
                    // because its caller was already removed.
                    lastCallList.removeAll { it == phone }
                }
            }

            add(
                CallersInfo(
                    contact = contact,
                    callers = callers,
                    deviceContact = deviceContact
                )
            )
        }
    }
}
