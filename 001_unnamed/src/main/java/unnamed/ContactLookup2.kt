/*
 * Turns a store lookup by contact id into a Single holding an Optional.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

class ContactLookup2(val repository: ContactPhoneStore) {
    fun loadContact(contactUuid: String): Single<Optional<String>> =
        repository.get(contactUuid).maybeToOutcomeSingle()
}
