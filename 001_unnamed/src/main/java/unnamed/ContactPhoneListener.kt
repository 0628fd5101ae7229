/*
 * Callback receiving a contact item and the chosen phone string.
 */
package unnamed

interface ContactPhoneListener {
    fun onPhoneSelected(contact: Contact3.ContactItem, phone: String)
}
