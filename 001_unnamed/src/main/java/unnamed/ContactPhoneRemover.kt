package unnamed

import io.reactivex.rxjava3.core.Completable

class ContactPhoneRemover(
    private val repository: ContactPhoneStore
) {
    /**
     * Removes the stored phone of the contact, with no checks on the uuid or phone.
     */
    fun removePhone(contactUuid: String, phone: String): Completable {
        return repository.remove(contactUuid)
    }
}
