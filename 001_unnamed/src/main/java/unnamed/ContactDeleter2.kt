/*
 * Deletes a contact by UUID by returning the store's remove Completable unchanged.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class ContactDeleter2(val repository: ContactPhoneStore) {

    fun deleteContact(contactUuid: String): Completable {
        return repository.remove(contactUuid)
    }
}
