/*
 * A CollabItemHolder that exposes a contact list, and whose withContacts returns a container with
 * a replaced list.
 */
package unnamed

interface ContactsContainer: CollabItemHolder {
    val contacts: List<CollabItem>
    fun withContacts(contacts: List<CollabItem>): ContactsContainer
}
