/*
 * Carries out contact-screen actions requested through ContactActionsView2 by handing each one to
 * a navigator, a helper or a dialog. Navigation goes to the injected navigators for contact
 * editing, notes, calls, calendar meetings, SMS and business-card sharing. Confirmations are shown
 * as AlertDialog or MaterialDialog instances whose positive button invokes the caller's callback.
 * The only state kept is the last tag-delete dialog, and the host activity and fragment serve both
 * as context and as the starting point for new activities.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.contacts.feature.picker.ContactPickerActivity
import ai.sync.calls.main.MainActivity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class ContactActionRouter(
    private val activity: MainActivity,
    private val fragment: Fragment,
    private val activityNavigation: ContactActionRouter2,
    private val calendarNavigation: SyncAiNavigator,
    private val archiveSnackBarDelegate: ArchiveSnackbarHelper,
    private val sendSmsNavigation: FragmentSmsNavigator,
    private val sendBusinessCardNavigation: BusinessCardShareNavigator,
) : ContactActionsView2 {

    /**
     * Assigned only by confirmTagDelete; none of the other dialogs shown here are kept.
     */
    private var dialog: AlertDialog? = null

    override fun showTag(tag: Tag) {
        val intent = ContactPickerActivity.createIntent(activity, true, tag)
        // Launches the contact picker for the given tag with its boolean argument set to true; the
        // result comes back to the activity's onActivityResult under request code 123.
        activity.startActivityForResult(intent, 123)
    }

    override fun showContact(contactUuid: String, contactWorkspaceId: String?) {
        activityNavigation.editContact(contactUuid, contactWorkspaceId)
    }

    override fun confirmTagDelete(tagTitle: String, okCallback: () -> Unit) {
        // Not cancelable and offering only an OK button, so the dialog closes only when the user
        // confirms and okCallback runs.
        dialog = AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.tag_duplicate_dialog, tagTitle))
            .setPositiveButton(R.string.ok) { _, _ -> okCallback.invoke() }
            .setCancelable(false)
            .show()
    }

    override fun confirmContactRemoval(contactName: String, removeCallback: () -> Unit) {
        // Unlike the tag dialog, this one can be cancelled and is not stored; Cancel closes it
        // without calling removeCallback.
        AlertDialog.Builder(activity)
            .setMessage(formatRemoveContactMessage(activity, contactName))
            .setPositiveButton(R.string.ok) { _, _ -> removeCallback.invoke() }
            .setNegativeButton(R.string.cancel_action) { _, _ -> }
            .show()
    }

    override fun confirmAction(onConfirmed: () -> Unit) {
        // Uses the fragment's context, so it must be called while the fragment is attached, or
        // requireContext throws.
        DialogUtils.showConfirmation(context = fragment.requireContext(), callback = onConfirmed)
    }

    override fun confirmColumnRemoval(columnName: String, removeCallback: () -> Unit) {
        // Tied to the activity's lifecycle through lifecycleOwner, so the dialog is dismissed when
        // the activity is destroyed; only the Remove button calls removeCallback.
        MaterialDialog(activity).title(R.string.delete_contacts_confirmation_dialog_title)
            .setAccentColor(R.color.main)
            .message(text = activity.getString(R.string.delete_contacts_confirmation_dialog_body, columnName))
            .positiveButton(R.string.action_remove) { removeCallback() }
            .negativeButton(
                R.string.cancel_action,
                click = {
                }
            )
            .setButtonColor(DialogButton.NEGATIVE, R.color.blue_grey)
            .lifecycleOwner(activity)
            .show()
    }

    override fun onShareContact(shareContact: ShareContact, text: String) {
        sendBusinessCardNavigation.onShareContact(shareContact, text)
    }

    override fun openEditTagScreen(contactUuid: String?, contactWorkspaceId: String?) {
        activityNavigation.openTagEditor(
            contactUuid = contactUuid,
            contactWorkspaceId = contactWorkspaceId,
            screenFrom = ContactActionSource.ActionFrom.ActionMenu
        )
    }

    override fun messageContact(contactUuid: String, phone: String) {
        // Navigates to the note screen for the contact, passing NoteArgs with the contact uuid as
        // the relation, CONTACT type, and no content or timestamps.
        activityNavigation.navigate(
            NoteArgs(
                relationId = contactUuid,
                content = null,
                updatedAt = null,
                createdAt = null,
                type = NoteType.CONTACT
            )
        )
    }

    override fun openCall(callUuid: String, phone: String) {
        // Same note navigation as messageContact, but keyed by the call uuid with CALL type.
        activityNavigation.navigate(
            NoteArgs(
                relationId = callUuid,
                content = null,
                updatedAt = null,
                createdAt = null,
                type = NoteType.CALL
            )
        )
    }

    override fun dialPhone(phoneNumber: String) {
        activityNavigation.call(phoneNumber)
    }

    override fun showUndo(count: Int, onUndo: () -> Unit) {
        archiveSnackBarDelegate.showArchivedSnackbar(count, onUndo)
    }

    override fun startIntent(intent: Intent) {
        // Shows a toast when no activity can handle the intent. Any exception from resolving or
        // starting it is logged under the CSV tag and swallowed, so callers get no failure signal.
        try {
            if (intent.isIntentResolvable(activity)) {
                activity.startActivity(intent)
            } else {
                activity.toast(R.string.price_proposal_couldnt_send_pdf)
            }
        } catch (e: Exception) {
            ErrorLogger.logError("CSV", "Unable to send")
        }
    }

    override fun composeEmail(
        email: String?,
        bccEmails: List<String>
    ) {
        AndroidUtils.startActivitySafely(
            activity,
            IntentUtils.createEmailIntent(activity, email, bccEmails)
        )
    }

    override fun showMeetingInfo(contactMeetingInfo: ContactMeetingInfo) {
        calendarNavigation.openContactMeeting(contactMeetingInfo)
    }

    override fun onShareContacts(shareContacts: List<ShareContact>, text: String) {
        sendBusinessCardNavigation.onShareContacts(shareContacts, text)
    }

    override fun finish() {
        // Closing the screen only dismisses any archive snackbar still showing.
        archiveSnackBarDelegate.dismissSnackbar()
    }

    override fun onClose() {
        activity.startActivity(EditBusinessCardActivity.createIntent(activity))
    }

    override fun openSmsForReceivers(receiversInfo: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType) {
        sendSmsNavigation.openSmsForReceivers(receiversInfo, prefilledMessage, messageType)
    }

    override fun openContactProfile(contactUuid: String, contactWorkspaceId: String?) {
        // Both the profile and phone entry points open call details; openContactPhone also passes
        // the chosen phone.
        activityNavigation.openCallDetails(contactUuid = contactUuid, contactWorkspaceId = contactWorkspaceId)
    }

    override fun removeContacts(contactUuids: List<String>) {
        // Removal is delegated to ConfirmDoNotShowDialog, hosted by the fragment, for a list of
        // uuids here or a single one in removeContact.
        ConfirmDoNotShowDialog.showForContacts(fragment, contactUuids)
    }

    override fun copyPhone(phoneNumber: String) {
        activityNavigation.openWhatsApp(phoneNumber)
    }

    override fun openSmsForReceiver(receiverInfo: SmsReceiver, prefilledMessage: String?, messageType: MessageType) {
        sendSmsNavigation.openSmsForReceiver(receiverInfo, prefilledMessage, messageType)
    }

    override fun openContactPhone(contactUuid: String, contactWorkspaceId: String?, phone: String) {
        activityNavigation.openCallDetails(contactUuid = contactUuid, phone = phone, contactWorkspaceId = contactWorkspaceId)
    }

    override fun confirmDelete(onConfirmed: () -> Unit) {
        // Same dialog layout as confirmColumnRemoval but for archiving, with a fixed body and the
        // Archive button calling onConfirmed.
        MaterialDialog(activity).title(R.string.archive_contacts_confirmation_dialog_title)
            .setAccentColor(R.color.main)
            .message(text = activity.getString(R.string.archive_contacts_confirmation_dialog_body))
            .positiveButton(R.string.action_archive) { onConfirmed() }
            .negativeButton(
                    R.string.cancel_action,
                    click = {
                    }
            )
            .setButtonColor(DialogButton.NEGATIVE, R.color.blue_grey)
            .lifecycleOwner(activity)
            .show()
    }

    override fun removeContact(contactUuid: String) {
        ConfirmDoNotShowDialog.showForContact(fragment, contactUuid)
    }

    override fun openContactWorkspace(contactUuid: String, contactWorkspaceId: String?) {
        activityNavigation.openTaskList(contactUuid, contactWorkspaceId)
    }

    override fun createPriceProposal(contactUuid: String, contactWorkspaceId: String?) {
        activityNavigation.createPriceProposal(contactUuid, contactWorkspaceId)
    }

    override fun openContacts() {
        sendSmsNavigation.openContacts()
    }

    override fun release() {
        // Uses root_container in the activity as the snackbar anchor and shows the address-book
        // permission message in its permanently denied form; the settings action opens this app's
        // settings and no allow action is given.
        PermissionSnackbarHelper.showPermissionSnackbar(
            activity.findViewById(R.id.root_container),
            R.string.save_to_address_book_contacts_permission_needed_snackbar_message,
            permanentlyDenied = true,
            onOpenSettings = { with(PermissionSnackbarHelper) { activity.openAppSettings() } },
            onAllow = null
        )
    }
}
