package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import io.reactivex.rxjava3.core.Single

internal class ContactLookup(private val contactRepository: ContactsRepository) {

    /**
     * Returns the repository's Single as is, without adding any threading.
     */
    fun getContactsByUuids(contactUuids: List<String>): Single<List<ContactDTO>> {
        return contactRepository.getContactsByUuids(contactUuids)
    }
}
