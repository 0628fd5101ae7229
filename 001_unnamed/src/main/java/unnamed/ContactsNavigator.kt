/*
 * Implements BusinessCardEditView by turning each view request into a navigation step or a prompt.
 * Dialing, contact screens and SMS go to ActivityNavigation or FragmentSmsNavigator. Share
 * requests build intents with SingleContactShare or MultiContactShare. Confirmation prompts are
 * built here with MaterialDialog or AlertDialog, and they run the caller's callback only from the
 * positive button. The class keeps no state of its own: the fragment is used for share intents and
 * the do-not-show dialogs, and the activity for direct launches, dialogs and view lookup.
 */
package unnamed

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.businesscard.feature.share.MultiContactShare
import ai.sync.calls.businesscard.feature.share.SingleContactShare
import ai.sync.calls.contacts.feature.picker.ContactPickerActivity
import ai.sync.calls.logging.AppLogger
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Both a fragment and its activity are injected because some calls need a Fragment (share intents,
 * ConfirmDoNotShowDialog, requireContext) while others start activities or look up views on the
 * activity directly.
 */
class ContactsNavigator(
    private val fragment: Fragment,
    private val activity: FragmentActivity,
    private val activityNavigation: ActivityNavigation,
    private val sendSmsNavigation: FragmentSmsNavigator,
    private val archiveSnackBarDelegate: ArchiveSnackbarHelper,
    private val gson: Gson
) : BusinessCardEditView {

    override fun openPhoneDialer(phoneNumber: String) {
        activityNavigation.dialNumber(phoneNumber)
    }

    override fun openEmailComposer(email: String, bccEmails: List<String>) {
        AndroidUtils.startActivitySafely(activity, IntentUtils.createEmailIntent(activity, email, bccEmails))
    }

    override fun openSmsComposer(phoneNumber: String) {
        // An empty string is passed as the message body, so the composer opens without prefilled
        // text.
        activityNavigation.sendSms(phoneNumber, "")
    }

    override fun openContactDetails(contactUuid: String) {
        activityNavigation.openContact(contactUuid)
    }

    override fun openContactInWorkspace(contactUuid: String, contactWorkspaceId: String?) {
        activityNavigation.openCallDetails(contactUuid = contactUuid, contactWorkspaceId = contactWorkspaceId)
    }

    override fun startActivityIntent(intent: Intent) {
        // resolveActivity checks whether any installed activity can handle the intent; if that
        // check itself throws, the method logs and returns without launching or showing a toast.
        val canSend = try {
            intent.resolveActivity(activity.packageManager) != null
        } catch (e: Exception) {
            AppLogger.logWarning("CSV", "Unable to send")
            return
        }

        try {
            // Launching only when a handler exists avoids the ActivityNotFoundException that
            // startActivity throws when no activity matches; otherwise the user sees a toast
            // instead.
            if (canSend) {
                activity.startActivity(intent)
            } else {
                activity.showToastResource(R.string.price_proposal_couldnt_send_pdf)
            }
        } catch (e: Exception) {
            // This catch covers failures from startActivity or the toast after the resolve check
            // passed.
            AppLogger.logWarning("CSV", "Unable to send")
        }
    }

    override fun openSmsForReceiver(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType) {
        sendSmsNavigation.openSmsForReceiver(receiver, prefilledMessage, messageType)
    }

    override fun onShareContact(shareContact: ShareContact, text: String) {
        // A null intent from the factory means nothing is shared and the method returns silently.
        val intent = SingleContactShare.createFragmentShareIntent(fragment = fragment, shareContact = shareContact, text = text) ?: return
        AndroidUtils.startFragmentActivitySafely(fragment, intent)
    }

    override fun onShareContacts(shareContacts: List<ShareContact>, text: String) {
        // An empty list does nothing, and a one-item list is routed to onShareContact so it gets
        // the single-contact intent; only two or more contacts reach MultiContactShare.
        if (shareContacts.isEmpty()) return

        if (shareContacts.size == 1) {
            onShareContact(shareContacts.first(), text)
            return
        }

        val intent = MultiContactShare.createFragmentContactsShareIntent(fragment = fragment, shareContacts = shareContacts, text = text) ?: return
        AndroidUtils.startFragmentActivitySafely(fragment, intent)
    }

    override fun onClose() {
        activity.startActivity(EditBusinessCardActivity.createIntent(activity))
    }

    override fun release() {
        // The snackbar is anchored to root_container in the activity layout. openAppSettings is
        // called inside with(PermissionSnackbarHelper) because it is an extension declared in that
        // object's scope.
        val view = activity.findViewById<View>(R.id.root_container)
        PermissionSnackbarHelper.showPermissionSnackbar(view, R.string.save_to_address_book_contacts_permission_needed_snackbar_message, true,
            onOpenSettings = {
                with(PermissionSnackbarHelper) { activity.openAppSettings() }
            },
            onAllow = null
        )
    }

    override fun showColumnRemovalSnackbar(columnName: String?, removeCallback: () -> Unit) {
        // removeCallback runs only when the remove button is pressed; the cancel button has an
        // empty click handler and just dismisses.
        val dialog = MaterialDialog(activity).apply {
            title(R.string.delete_contacts_confirmation_dialog_title)
            setAccentColor(R.color.main)
            message(text = activity.getString(R.string.delete_contacts_confirmation_dialog_body, columnName))
            positiveButton(R.string.action_remove, click = {
                removeCallback()
            })
            negativeButton(R.string.cancel_action, click = {})
        }

        // The negative button color is set after the apply block and before show, so the dialog
        // appears already styled.
        dialog.setButtonColor(DialogButton.NEGATIVE, R.color.blue_grey)
        dialog.show()
    }

    override fun showContactRemovalSnackbar(contactName: String, removeCallback: () -> Unit) {
        // OK invokes removeCallback; Cancel dismisses with no side effect.
        AlertDialog.Builder(activity)
            .setMessage(formatRemoveContactMessage(activity, contactName))
            .setPositiveButton(R.string.ok) { _, _ ->
                removeCallback()
            }
            .setNegativeButton(R.string.cancel_action) { _, _ -> }
            .show()
    }

    override fun showDeleteContactsDialog(contactUuids: List<String>) {
        ConfirmDoNotShowDialog.showForContacts(fragment, contactUuids)
    }

    override fun removeContact(contactUuid: String) {
        ConfirmDoNotShowDialog.showForContact(fragment, contactUuid)
    }

    override fun openContacts() {
        sendSmsNavigation.openContacts()
    }

    override fun showConfirmDialog(onConfirmed: () -> Unit) {
        // fragment.requireContext() throws if the fragment is not attached, so this must be called
        // while the fragment is attached.
        showConfirmDialog(fragment.requireContext(), R.string.archive_contacts_confirmation_dialog_body, R.string.action_archive, onPositive = { onConfirmed() })
    }

    override fun showTag(tag: Tag) {
        val intent = ContactPickerActivity.IntentFactory.createIntent(activity, true, tag)
        // The picker is started from the activity, so its result with code 123 arrives in the
        // activity's onActivityResult, not in the fragment's.
        activity.startActivityForResult(intent, 123)
    }

    override fun showUnsavedChangesDialog(onConfirmed: () -> Unit) {
        // This prompt uses the same archive title, body and action strings as the archive
        // confirmation, and onConfirmed runs only from the positive button.
        MaterialDialog(activity).apply {
            title(R.string.archive_contacts_confirmation_dialog_title)
            setAccentColor(R.color.main)
            message(text = activity.getString(R.string.archive_contacts_confirmation_dialog_body))
            positiveButton(R.string.action_archive, click = {
                onConfirmed()
            })
            negativeButton(R.string.cancel_action, click = {})
        }.also {
            it.setButtonColor(DialogButton.NEGATIVE, R.color.blue_grey)
            it.show()
        }
    }

    override fun openSmsForReceivers(receivers: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType) {
        sendSmsNavigation.openSmsForReceivers(receivers, prefilledMessage, messageType)
    }

    override fun showUndoSnackbar(count: Int, onUndo: () -> Unit) {
        // The archived count is passed through unchanged for the snackbar text.
        archiveSnackBarDelegate.showArchivedSnackbar(count, onUndo)
    }
}
