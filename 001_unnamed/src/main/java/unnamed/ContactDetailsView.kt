package unnamed

/** Shows the contact picked on a contact search screen. */
interface ContactDetailsView {
    fun showContact(contact: ContactInfo2)
}
