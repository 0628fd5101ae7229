/*
 * Carries out ContactActionsView by turning each contact action into an Android step: starting an
 * activity, showing a dialog, or passing the request to the note or price-proposal launcher. Each
 * direct context.startActivity call first goes through withNewTaskFlags. Dialog actions wrap the
 * caller's callbacks in the companion helpers, so the callback runs and then the dialog is
 * dismissed. isMeetingAvailable builds a back stack through TaskStackBuilder only in full app
 * mode. The colour picker comes from a Provider on every request.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger
import ai.sync.calls.activity.call.info.ContactDetailsActivity
import ai.sync.calls.billing.ui.NoteLauncher
import ai.sync.calls.billing.ui.PriceProposalLauncher
import ai.sync.calls.main.MainActivity
import ai.sync.calls.note.list.NoteListActivity
import ai.sync.calls.task.list.ContactTaskListActivity
import ai.sync.calls.task.ui.edit.EditTaskActivity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.tormetia.leader.R

class ContactNavigator(
    val context: Context,
    val colorPicker: Provider<ColorPickerDialog>,
    val createQuoteRouter: PriceProposalLauncher,
    val createNoteRouter: NoteLauncher
) : ContactActionsView {

    override fun openDialer(phoneNumber: String) {
        context.startActivity(ContactActionRouter2.createCallIntent(phoneNumber).withNewTaskFlags())
    }

    override fun openTask(taskUuid: String) {
        context.startActivity(EditTaskActivity.createIntent(context, taskUuid).withNewTaskFlags())
    }

    /**
     * Any exception from startActivity, such as no app being able to handle the intent, is caught
     * and logged under "CSV". The caller gets no sign that it failed.
     */
    override fun handleIntent(intent: Intent) {
        try {
            context.startActivity(intent.withNewTaskFlags())
        } catch (ex: Exception) {
            ErrorLogger
                .logError("CSV", "Unable to send")
        }
    }

    /**
     * Shows one dialog with the tag validation message. The OK listener does nothing because an
     * AlertDialog button closes the dialog on its own.
     */
    override fun dismissAll() {
        AlertDialog.Builder(context)
            .setMessage(context.getLocalizedString(R.string.create_tag_validation_msg))
            .setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { di, i -> doNothing(di, i) })
            .create()
            .applyOverlayWindow(true)
            .show()
    }

    override fun showCallDetails(args: NoteArgs) {
        createNoteRouter.launchNote(args)
    }

    companion object {
        /**
         * Its signature matches DialogInterface.OnClickListener, so it can be passed as that
         * listener.
         */
        fun doNothing(di: DialogInterface, i: Int) {}

        /**
         * The callback runs before dismiss, so if it throws, the dialog stays open.
         */
        fun runAndDismiss(function: () -> Unit, dialog: Dialog) {
            function()
            dialog.dismiss()
        }

        private fun invokeAction(function: () -> Unit) {
            function()
        }

        /**
         * A null item skips the callback but still dismisses the dialog, so closing without a
         * choice changes nothing.
         */
        fun runWithResultAndDismiss(function: (ParcelableTitled) -> Unit, dialog: Dialog, item: ParcelableTitled?) {
            if (item != null) {
                function(item)
            }
            dialog.dismiss()
        }
    }

    override fun showStateSelector(
        state: ContactDialogRequest,
        onArchived: () -> Unit,
        onSelected: (ParcelableTitled) -> Unit
    ) {
        // Both paths dismiss the dialog after running their callback: one for archiving and one
        // for a chosen column.
        MoveToListDialogs.showMoveToListDialog(context, state.columns, true, state.contact.isArchived, { dialog -> runAndDismiss(onArchived, dialog) }) { dialog, item -> runWithResultAndDismiss(onSelected, dialog, item) }.show()
    }

    override fun openCallActions(callUuid: String, contactUuid: String, contactWorkspaceId: String?, phone: String) {
        context.startActivity(ContactTaskListActivity.newIntent(context, callUuid, contactUuid, phone).withNewTaskFlags())
    }

    override fun confirmDelete(onConfirmed: () -> Unit) {
        DialogUtils.showConfirmation(context, true) { invokeAction(onConfirmed) }
    }

    /**
     * Starts a screen as well as returning a result. It returns true once a start call returns,
     * and false, after a toast, if any exception is thrown.
     */
    override fun isMeetingAvailable(callUuid: String, contactMeetingInfo: ContactMeetingInfo): Boolean {
        return try {
            // The call_info extra opens the ACTIVITY tab with three tabs. The meeting_info extra
            // is a new ContactMeetingInfo built from the six fields listed.
            val intent = Intent(context, ContactDetailsActivity::class.java)
                .apply {
                    putExtra(
                        "call_info",
                        CallInfoArgs(
                            callUuid,
                            contactMeetingInfo.contactUuid,
                            null,
                            contactMeetingInfo.phone,
                            CallInfoTab.ACTIVITY,
                            listOf(CallInfoTab.ACTIVITY, CallInfoTab.INFO, CallInfoTab.FULL_REPORT)
                        )
                    )
                    putExtra(
                        "meeting_info",
                        ContactMeetingInfo(
                            contactUuid = contactMeetingInfo.contactUuid,
                            email = contactMeetingInfo.email,
                            phone = contactMeetingInfo.phone,
                            contactName = contactMeetingInfo.contactName,
                            jobTitle = contactMeetingInfo.jobTitle,
                            photoUri = contactMeetingInfo.photoUri
                        )
                    )
                }

            // In full app mode the details screen sits above MainActivity, so Back returns there.
            // Otherwise the other package's launch intent is used. If that package is missing,
            // getLaunchIntentForPackage returns null and the !! throws, which the catch below
            // handles.
            if (AppMode.isFullApp(context)) {
                TaskStackBuilder.create(context)
                    .addNextIntent(Intent(context, MainActivity::class.java))
                    .addNextIntent(intent)
                    .startActivities()
            } else {
                context.startActivity(context.packageManager.getLaunchIntentForPackage("me.sync.syncai")!!.withNewTaskFlags())
            }

            true
        } catch (e: Exception) {
            context.showToastResource(R.string.app_not_found_for_chosen_operation)
            false
        }
    }

    /**
     * Uses the same call_info extra as isMeetingAvailable, but with no meeting_info and no
     * MainActivity underneath.
     */
    override fun openNoteEditor(callUuid: String, contactUuid: String, phone: String) {

        context.startActivity(
            Intent(context, ContactDetailsActivity::class.java).withNewTaskFlags()
                .apply {
                    putExtra(
                        "call_info",
                        CallInfoArgs(
                            callUuid,
                            contactUuid,
                            null,
                            phone,
                            CallInfoTab.ACTIVITY,
                            listOf(CallInfoTab.ACTIVITY, CallInfoTab.INFO, CallInfoTab.FULL_REPORT)
                        )
                    )
                }
        )
    }

    override fun bindApplyListener(onApplyListener: (String) -> Unit) {
        // Each call gets a dialog from the Provider and shows it right away.
        colorPicker.get()
            .createDialog(true, onApplyListener = onApplyListener)
            .show()
    }

    override fun bindApplyCallback(onApplyListener: (String) -> Unit) {
        // The tag name input is limited to 24 characters.
        SuggestNameDialog.createDialog(
            context, SuggestNameDialog.Args(
                title = context.getLocalizedString(R.string.add_tag_name),
                positiveBtnTitle = context.getLocalizedString(R.string.next),
                maxLength = 24
            ),
            true,
            onApplyListener = onApplyListener
        ).show()
    }

    /**
     * ACTION_DIAL with a tel: URI opens the dialer with the number filled in and does not place
     * the call.
     */
    override fun copyPhone(phone: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)).withNewTaskFlags())
    }

    override fun openContact(contactUuid: String) {
        createQuoteRouter.launchPriceProposal(contactUuid)
    }

    override fun openCallNote(callUuid: String, contactUuid: String, contactWorkspaceId: String?, phone: String) {
        context.startActivity(NoteListActivity.newIntent(context, callUuid, contactUuid, contactWorkspaceId, phone).withNewTaskFlags())
    }

    /**
     * Changes the receiver in place and returns it. NEW_TASK is needed to start an activity from a
     * non-Activity context. CLEAR_TASK clears the target's existing task first, and
     * EXCLUDE_FROM_RECENTS keeps it out of the recent apps list.
     */
    private fun Intent.withNewTaskFlags(): Intent {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        return this
    }
}
