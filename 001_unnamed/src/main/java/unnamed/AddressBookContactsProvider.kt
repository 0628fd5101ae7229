package unnamed

import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The device's address-book contacts that no local contact holds yet (none of their phone
 * numbers is stored).
 */
class AddressBookContactsProvider @Inject constructor(
    private val deviceContactRepository: ContactRepository2,
    private val contactDao: ContactDao,
) {
    fun loadDeviceContacts(): Single<List<SimpleDeviceContact>> =
        Single.zip(deviceContactRepository.getDeviceContacts(), contactDao.getAll()) { deviceContacts, localContacts ->
            val localPhones = localContacts.flatMapTo(HashSet()) { contact -> contact.phoneData.map { it.phone } }
            deviceContacts.filter { device -> device.normalizedPhones.none { it in localPhones } }
        }
}
