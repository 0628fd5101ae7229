package unnamed

import io.reactivex.rxjava3.core.Single

/** The stored contact with the given contact's first phone, or the given contact once stored. */
class CreateIfNotExistUseCase(private val contactInfoUseCase: ContactInfoUseCase) {

    fun execute(contact: Contact): Single<Contact> =
        contactInfoUseCase.findContactByPhone(contact.phones.firstOrNull().orEmpty()).flatMap { found ->
            found.get()?.let { Single.just(it) }
                ?: contactInfoUseCase.saveContact(contact, true).toSingleDefault(contact)
        }
}
