/*
 * Declares the screen actions a business card editor can ask its view for: snackbars and dialogs
 * that report clicks through callbacks, composer and dialer launches, contact navigation and
 * removal.
 */
package unnamed

import android.content.Intent

interface BusinessCardEditView : ContactShareListener, Releasable, ActionsListenerDefaults {
    fun showTag(tag: Tag)
    fun showContactRemovalSnackbar(name: String, removeClicked: () -> Unit)
    fun showConfirmDialog(confirmClicked: () -> Unit)
    fun showColumnRemovalSnackbar(column: String?, removeClicked: () -> Unit)
    fun openPhoneDialer(to: String)
    /**
     * The undo window is given in whole seconds.
     */
    fun showUndoSnackbar(undoTimeSec: Int, undoClicked: () -> Unit)
    fun startActivityIntent(intent: Intent)
    fun openEmailComposer(to: String, bcc: List<String>)
    fun openContactInWorkspace(clickedContactUuid: String, workspaceId: String?)
    fun showDeleteContactsDialog(uuids: List<String>)
    fun openContactDetails(clickedContactUuid: String)
    fun openSmsComposer(to: String)
    fun showUnsavedChangesDialog(confirmClicked: () -> Unit)
    fun removeContact(uuid: String)
}
