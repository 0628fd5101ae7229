package unnamed

import io.reactivex.rxjava3.core.Single

class ContactLookup2(val repository: ContactRepository) {
    /**
     * Adapts the repository lookup for one contact UUID into a Single.
     */
    fun loadContact(contactUuid: String): Single<Optional<String>> =
        repository.get(contactUuid).maybeToOutcomeSingle()
}
