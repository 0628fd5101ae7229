package unnamed

/**
 * Callbacks a contacts screen implements: dismissing, reporting removed contacts, confirm and undo
 * prompts, composing email, and opening or calling a contact.
 */
interface ContactsView : ContactShareListener, ActionsListenerDefaults {

    fun dismiss()

    fun showContactsRemoved(contactUuids: List<String>)

    fun confirmAction(onConfirmed: () -> Unit)

    fun showUndoSnackbar(count: Int, onUndo: () -> Unit)

    fun composeEmail(email: String, bccEmails: List<String>)

    fun openContact(contactUuid: String, contactWorkspaceId: String)

    fun callContact(contactId: String, contactWorkspaceId: String, phoneNumber: String)
}
