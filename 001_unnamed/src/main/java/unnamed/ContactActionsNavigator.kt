/*
 * Serves the contacts view's navigation and dialog requests for a contact list fragment. Each call
 * goes to a router, an SMS navigator, a business-card share navigator or a snackbar helper, or is
 * handled on the fragment's activity directly. Only those collaborators are stored, and the
 * activity is looked up again on each use.
 */
package unnamed

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import androidx.fragment.app.FragmentActivity
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog

class ContactActionsNavigator(
        private val fragment: ContactListFragment,
        private val activityNavigation: ContactActionRouter2,
        private val archiveSnackBarDelegate: ArchiveSnackbarHelper,
        private val sendSmsNavigation: FragmentSmsNavigator,
        private val sendBusinessCardNavigation: BusinessCardShareNavigator
) : ContactsView {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so members
     * that use this must only run while it is.
     */
    val hostActivity: FragmentActivity get() = fragment.requireActivity()

    override fun openContact(contactUuid: String, contactWorkspaceId: String) {
        return activityNavigation.openCallDetails(contactUuid = contactUuid, contactWorkspaceId = contactWorkspaceId)
    }

    override fun dismiss() {
        activityNavigation.createContact()
    }

    override fun callContact(contactId: String, contactWorkspaceId: String, phoneNumber: String) {
        activityNavigation.openCallDetails("", contactUuid = contactId, phone = phoneNumber, contactWorkspaceId = contactWorkspaceId)
    }

    override fun composeEmail(email: String, bccEmails: List<String>) {
        // Builds the mail intent with the BCC list and launches it through startActivitySafely
        // rather than calling startActivity directly.
        val composeEmailIntent = IntentUtils.createEmailIntent(hostActivity, email, bccEmails)
        AndroidUtils.startActivitySafely(hostActivity, composeEmailIntent)
    }

    override fun onClose() {
        // Starts the business-card edit screen as a new activity from the host.
        hostActivity.startActivity(EditBusinessCardActivity.createIntent(hostActivity))
    }

    override fun onShareContact(shareContact: ShareContact, text: String) {
        sendBusinessCardNavigation.onShareContact(shareContact, text)
    }

    override fun onShareContacts(shareContacts: List<ShareContact>, text: String) {
        sendBusinessCardNavigation.onShareContacts(shareContacts, text)
    }

    /**
     * Only the positive button runs onConfirmed; cancel has an empty handler, so cancelling or
     * dismissing the dialog leaves the caller's action unrun.
     */
    override fun confirmAction(onConfirmed: () -> Unit) {
        MaterialDialog(hostActivity).show {
            title(R.string.archive_contacts_confirmation_dialog_title)
            setAccentColor(R.color.main)
            message(text = hostActivity.getString(R.string.archive_contacts_confirmation_dialog_body))
            positiveButton(R.string.action_archive) { onConfirmed() }
            negativeButton(R.string.cancel_action) { }
            setButtonColor(DialogButton.NEGATIVE, R.color.blue_grey)
        }
    }

    override fun openContacts() {
        sendSmsNavigation.openContacts()
    }

    override fun showUndoSnackbar(count: Int, onUndo: () -> Unit) = archiveSnackBarDelegate.showArchivedSnackbar(count, onUndo)

    /**
     * The fragment itself, not the host activity, is handed to the dialog helper.
     */
    override fun showContactsRemoved(contactUuids: List<String>) = ConfirmDoNotShowDialog.showForContacts(fragment, contactUuids)

    override fun openSmsForReceiver(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType) {
        sendSmsNavigation.openSmsForReceiver(receiver, prefilledMessage, messageType)
    }

    /**
     * Multi-receiver form of openSmsForReceiver; the prefilled message may be null.
     */
    override fun openSmsForReceivers(receivers: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType) {
        sendSmsNavigation.openSmsForReceivers(receivers, prefilledMessage, messageType)
    }
}
