package unnamed

import io.reactivex.rxjava3.core.Flowable

/**
 * Looks up the saved contact behind phone numbers; an empty Maybe means no contact.
 */
interface LoadContactInfoUseCase {
    fun observeContact(phoneNumber: String): Flowable<Maybe<Contact>>

    fun requestContact(phoneNumber: String): Flowable<Maybe<Contact>>

    fun observeContacts(phoneNumbers: List<String>): Flowable<Pair<String, Maybe<Contact>>>

    fun observeBatch(phoneNumbers: List<String>): Flowable<Pair<String, Maybe<Contact>>>
}
