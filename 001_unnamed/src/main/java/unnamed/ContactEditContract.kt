/*
 * Extends the base contact-edit contract with phone-number events, contact display and checks.
 */
package unnamed

interface ContactEditContract : ai.sync.calls.calls.info.contact.edit.ContactEditContract {
    fun observePhoneNumbers(): SingleLiveEvent<String>
    fun showContact(contact: Contact)
    fun hasPhoneNumbers(): Boolean
}
