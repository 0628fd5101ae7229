/*
 * Exposes one call that passes a contact UUID and a phone number to a ContactPhoneStore and
 * returns the store's Completable.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class ContactPhoneRemover(
    private val repository: ContactPhoneStore
) {
    fun removePhone(contactUuid: String, phone: String): Completable {
        return repository.savePhoneNumber(contactUuid, phone)
    }
}
