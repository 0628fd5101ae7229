/*
 * Passes a single contact, or a list of contacts with extended data, together with the target
 * device account straight to the device contact repository and returns that repository's
 * Completable as is.
 */
package ai.sync.calls.phonebook

import io.reactivex.rxjava3.core.Completable
import unnamed.Contact
import unnamed.ContactRepository2
import unnamed.SystemContactsAccount

class DeviceContactSaver(private val deviceContactRepository: ContactRepository2) {
  fun saveContact(contact: Contact, account: SystemContactsAccount): Completable {
    return deviceContactRepository.saveContact(contact, account)
  }

  fun saveContacts(contacts: List<InsertContactUseCase.ContactWithExtendedData>, account: SystemContactsAccount): Completable {
    return deviceContactRepository.importContacts(contacts, account)
  }
}
