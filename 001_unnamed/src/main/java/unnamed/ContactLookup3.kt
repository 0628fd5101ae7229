package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles

/**
 * Looks up a contact together with the contacts related to it.
 */
class ContactLookup3(private val repository: ContactsRepository) {

  companion object

  /**
   * Loads the contact with the given uuid and resolves the contacts related to it.
   */
  fun findContacts(contactUuid: String): Single<List<Contact>> {
    // observeTags runs only on success, with the requested uuid rather than the uuids found.
    return repository.getContact(contactUuid)
      .flatMap { contact -> findSimilarEmails(contact) }
      .doOnSuccess { contacts ->
        observeTags(contactUuid, contacts)
      }
  }

  /**
   * A local contact is returned followed by the contacts after it. A contact with an
   * anchor id yields the anchor contact, if present, followed by the contacts after
   * the anchor. Any other contact is returned alone.
   */
  private fun findSimilarEmails(contact: Contact): Single<List<Contact>> {
    // isLocal is checked first, so a local contact that also has an anchor id is resolved by its
    // own uuid.
    return when {
      contact.isLocal -> {
        repository.getContactsAfter(contact.uuid)
          .map { similarContacts -> listOf(contact) + similarContacts }
      }
      contact.anchorContactId != null -> {
        // Both queries must succeed before zip emits. A missing anchor gives an empty list,
        // leaving only the contacts after the anchor.
        Singles.zip(
          repository.getContactOptional(contact.anchorContactId)
            .map { optional -> optional.getValueOrNull()?.let { listOf(it) } ?: emptyList() },
          repository.getContactsAfter(contact.anchorContactId)
        ) { anchor, similar -> anchor + similar }
      }
      else -> Single.just(listOf(contact))
    }
  }

  private fun observeTags(contactUuid: String, contacts: List<Contact>) {
  }
}
