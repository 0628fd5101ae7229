/*
 * Callback invoked when a phone number is chosen for a contact list entry.
 */
package unnamed

interface ContactPhoneListener2 {
    fun onContactPhoneSelected(contact: ContactListItem2.Contact, phone: String)
}
