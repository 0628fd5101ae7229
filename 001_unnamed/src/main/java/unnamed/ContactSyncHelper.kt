/*
 * Collects lookup keys of device contacts that match the given contacts by phone number, then
 * passes them to LookupKeyRepository.setLookupKeys. Phone lists are gathered first and the device
 * contacts are fetched once. Each phone list is matched to the first device contact whose
 * normalized phones form the same set. All of this is deferred until the returned Completable is
 * subscribed.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ContactSyncHelper(
    private val disableDeviceContactRepository: LookupKeyRepository,
    private val deviceContactRepository: ContactRepository2
) {
    
    
    fun syncContacts(contacts: List<ContactDc>): Completable {
        return Single
            .fromCallable { collectPhoneNumbers(contacts) }
            .flatMapCompletable { phoneNumbers ->
                deviceContactRepository
                    .getDeviceContacts()
                    .flatMapCompletable { deviceContacts ->
                        val list: List<String> = phoneNumbers
                            .mapNotNull { phones ->
                                matchDeviceContact(deviceContacts, phones)
                                    ?.lookupKey
                                    .emptyToNull()
                            }
                        disableDeviceContactRepository.setLookupKeys(list)
                    }
            }
    }

    
    private fun matchDeviceContact(
        deviceContacts: List<SimpleDeviceContact>,
        phoneNumbers: List<String>
    ) : SimpleDeviceContact? {
        // When several device contacts share the same phone set, only the first in list order is
        // used.
        return deviceContacts.firstOrNull { deviceContact ->
            samePhoneSets(phoneNumbers, deviceContact.normalizedPhones)
        }
    }

    
    /**
     * Drops empty normalized numbers and skips contacts left with no phones. Duplicates are then
     * removed within each list and across lists, so [[a,a,b],[a,b],[]] becomes [[a,b]].
     */
    private fun collectPhoneNumbers(contacts: List<ContactDc>): List<List<String>> {
        return contacts
            .map { contact ->
                contact
                    .phones
                    ?.mapNotNull { it.normalizedPhone.emptyToNull() }
                    .orEmpty()
            }
            .filter { it.isNotEmpty() }
            .map { it.distinct() }
            .distinct()
    }

    private fun samePhoneSets(
        current: List<String>,
        local: List<String>
    ): Boolean {
        // Equal lists return at once. Otherwise order and repeats are ignored, so [a,b,a] matches
        // [b,a], but [a] does not match [a,b].
        return if (current == local) {
			true
        } else {
            val currentSet: Set<String> = current.toHashSet()
            val localSet: Set<String> = local.toHashSet()
            localSet == currentSet
        }
    }
}
