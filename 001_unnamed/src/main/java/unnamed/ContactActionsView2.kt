/*
 * Declares the actions a contact screen can perform: opening calls, tags, profiles, workspaces and
 * price proposals, dialing or copying phone numbers, messaging, composing email with BCC
 * recipients, removing contacts, and showing undo prompts or meeting info. Share listening,
 * default action handlers and release come in through its parent interfaces.
 */
package unnamed

import android.content.Intent

interface ContactActionsView2 : ContactShareListener,  ActionsListenerDefaults, Releasable {
    
    fun openCall(callUuid: String, phone: String)
    /**
     * Both parameters default to null, so callers can open the editor without naming a contact.
     */
    fun openEditTagScreen(contactUuid: String? = null, contactWorkspaceId: String? = null)
    fun showTag(tag: Tag)
    fun showContact(contactUuid: String, contactWorkspaceId: String?)
    fun finish()
    fun openContactProfile(contactUuid: String, contactWorkspaceId: String?)
    /**
     * Confirmation methods take the continuation as a callback, leaving the dialog and when to run
     * it to the implementer.
     */
    fun confirmDelete(onConfirmed: () -> Unit)
    fun confirmTagDelete(tagTitle: String, okCallback: () -> Unit)
    fun confirmContactRemoval(contactName: String, removeCallback: () -> Unit)
    fun confirmColumnRemoval(columnName: String, removeCallback: () -> Unit)
    fun confirmAction(onConfirmed: () -> Unit)
    fun messageContact(contactUuid: String, contactWorkspaceId: String)
    fun composeEmail(email: String?, bccEmails: List<String>)
    fun removeContact(contactUuid: String)
    fun startIntent(intent: Intent)
    fun dialPhone(phoneNumber: String)
    fun copyPhone(phoneNumber: String)
    fun openContactPhone(contactUuid: String, contactWorkspaceId: String?, phone: String)
    fun openContactWorkspace(contactUuid: String, contactWorkspaceId: String?)
    fun createPriceProposal(contactUuid: String, contactWorkspaceId: String?)
    /**
     * The count and the undo callback are handed over together for the implementer to show and
     * run.
     */
    fun showUndo(count: Int, onUndo: () -> Unit)
    fun showMeetingInfo(contactMeetingInfo: ContactMeetingInfo)
    fun removeContacts(contactUuids: List<String>)
}
