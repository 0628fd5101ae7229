/*
 * Declares the actions a contact screen can invoke, on top of share and default listener behavior.
 */
package unnamed

interface ContactActions3 : ContactShareListener, ActionsListenerDefaults {
    fun openContact(contactUuid: String)
    fun deleteContacts(contactUuids: List<String>)
    /**
     * The implementer decides when, or whether, the onConfirmed callback and the onUndo callback
     * below run.
     */
    fun confirmDelete(onConfirmed: () -> Unit)
    fun openContactInWorkspace(contactUuid: String, contactWorkspaceId: String)
    fun callPhone(phoneNumber: String)
    fun showUndoSnackbar(count: Int, onUndo: () -> Unit)
    fun sendEmail(email: String, bccEmails: List<String>)
    fun refresh()
    fun editContact(contactUuid: String, contactWorkspaceId: String)
    fun shareContact(uuid: String, contactWorkspaceId: String)
    fun removeContact(contactUuid: String)
}
