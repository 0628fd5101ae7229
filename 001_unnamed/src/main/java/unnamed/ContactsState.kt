/*
 * Pairs the full contact list with a separate list of leader contacts.
 */
package unnamed

data class ContactsState(
    val allContacts: List<ContactListItems2>,
    val leaderContacts: List<ContactListItems2>
)
