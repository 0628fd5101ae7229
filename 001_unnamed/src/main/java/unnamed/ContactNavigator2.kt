/*
 * Implements ContactActions3 by forwarding each action to an injected helper: ContactActionRouter2
 * for opening, editing, calling and workspace screens, FragmentSmsNavigator for SMS and the
 * contacts screen, BusinessCardShareNavigator for sharing, and ArchiveSnackbarHelper for the undo
 * snackbar. Confirmations go through ConfirmDoNotShowDialog or a MaterialDialog. The class keeps
 * no state beyond these references; it uses the activity for dialogs, intents and starting
 * activities, and uses the fragment only as the dialog host.
 */
package unnamed

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.main.MainActivity
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.WhichButton

class ContactNavigator2(
    private val activity: MainActivity,
    private val fragment: Fragment,
    private val activityNavigation: ContactActionRouter2,
    private val archiveSnackBarDelegate: ArchiveSnackbarHelper,
    private val sendSmsNavigation: FragmentSmsNavigator,
    private val sendBusinessCardNavigation: BusinessCardShareNavigator
) : ContactActions3 {

    /**
     * Navigates with NoteArgs whose relationId is the contact uuid; every other field is null.
     */
    override fun openContact(contactUuid: String) {
        activityNavigation.navigate(NoteArgs(relationId = contactUuid, content = null, updatedAt = null, createdAt = null))
    }

    /**
     * Routes to the router's editContact with the uuid and workspace id passed through unchanged.
     */
    override fun shareContact(uuid: String, contactWorkspaceId: String) {
        activityNavigation.editContact(uuid, contactWorkspaceId)
    }

    /**
     * Single and bulk removal both open ConfirmDoNotShowDialog on the fragment; nothing is removed
     * here directly.
     */
    override fun removeContact(contactUuid: String) {
        ConfirmDoNotShowDialog.showForContact(fragment, contactUuid)
    }

    override fun deleteContacts(contactUuids: List<String>) {
        ConfirmDoNotShowDialog.showForContacts(fragment, contactUuids)
    }

    /**
     * onConfirmed runs only when the archive (positive) button is pressed; the cancel button has
     * an empty handler, so cancelling triggers no action.
     */
    override fun confirmDelete(onConfirmed: () -> Unit) {
        MaterialDialog(activity).show {
            title(R.string.archive_contacts_confirmation_dialog_title)
            setAccentColor(R.color.main)
            // Qualified with this@ContactNavigator2 because inside show {} the receiver is the
            // dialog.
            message(text = this@ContactNavigator2.activity.getString(R.string.archive_contacts_confirmation_dialog_body))
            positiveButton(R.string.action_archive) { onConfirmed() }
            negativeButton(R.string.cancel_action) { }
            setButtonColor(WhichButton.NEGATIVE, R.color.blue_grey)
            // Binding the dialog to the activity's lifecycle lets material-dialogs dismiss it when
            // the activity is destroyed, so it cannot outlive the screen.
            lifecycleOwner(this@ContactNavigator2.activity)
        }
    }

    override fun showUndoSnackbar(
        count: Int,
        onUndo: () -> Unit
    ) {
        archiveSnackBarDelegate.showArchivedSnackbar(count, onUndo)
    }

    /**
     * Only dismisses any archive snackbar and reloads nothing itself.
     */
    override fun refresh() {
        archiveSnackBarDelegate.dismissSnackbar()
    }

    override fun openSmsForReceivers(
        receivers: List<SmsReceiver>,
        prefilledMessage: String?,
        messageType: MessageType
    ) {
        sendSmsNavigation.openSmsForReceivers(
            receivers = receivers,
            prefilledMessage = prefilledMessage,
            messageType = messageType
        )
    }

    override fun openSmsForReceiver(
        receiver: SmsReceiver,
        prefilledMessage: String?,
        messageType: MessageType
    ) {
        sendSmsNavigation.openSmsForReceiver(
            receiver = receiver,
            prefilledMessage = prefilledMessage,
            messageType = messageType
        )
    }

    override fun sendEmail(email: String, bccEmails: List<String>) {
        // The email and the BCC list are passed to createEmailIntent as given.
        val emailIntent = IntentUtils.createEmailIntent(activity, email, bccEmails)
        // Uses startActivitySafely, while onClose below calls startActivity directly.
        AndroidUtils.startActivitySafely(activity, emailIntent)
    }

    override fun callPhone(phoneNumber: String) {
        activityNavigation.call(phoneNumber)
    }

    /**
     * Opens the router's task list, while editContact below opens call details; both pass the
     * contact uuid and workspace id through unchanged.
     */
    override fun openContactInWorkspace(contactUuid: String, contactWorkspaceId: String) {
        activityNavigation.openTaskList(contactUuid, contactWorkspaceId)
    }

    override fun editContact(contactUuid: String, contactWorkspaceId: String) {
        activityNavigation.openCallDetails(contactUuid = contactUuid, contactWorkspaceId = contactWorkspaceId)
    }

    override fun openContacts() {
        sendSmsNavigation.openContacts()
    }

    /**
     * Starts EditBusinessCardActivity with a plain startActivity call; it finishes no activity and
     * closes no dialog.
     */
    override fun onClose() {
        activity.startActivity(EditBusinessCardActivity.createIntent(activity))
    }

    override fun onShareContact(shareContact: ShareContact, text: String) {
        sendBusinessCardNavigation.onShareContact(shareContact, text)
    }

    override fun onShareContacts(shareContacts: List<ShareContact>, text: String) {
        sendBusinessCardNavigation.onShareContacts(shareContacts, text)
    }
}
