/*
 * Implements ContactView by turning each screen request into an Android action. Most methods hand
 * off to an injected navigator or helper. Others show AlertDialog or MaterialDialog confirmations,
 * push a fragment onto root_container, or start activities directly. Dialog buttons return control
 * through the caller's callbacks, so the caller decides what happens after a choice. The only
 * state kept is currentDialog, and intent launches are guarded and logged rather than allowed to
 * throw.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.priceproposal.feature.edit.EditPriceProposalActivity
import android.app.role.RoleManager
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import java.util.Date
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

open class ContactActionsNavigator2(
    private val activity: AppCompatActivity,
    private val fragment: Fragment,
    private val activityNavigation: ActivityNavigation,
    private val calendarNavigation: SyncAiNavigator,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val archiveSnackBarDelegate: ArchiveSnackbarHelper,
    private val sendSmsNavigation: FragmentSmsNavigator,
    private val sendBusinessCardNavigation: BusinessCardShareNavigator
) : ContactView {

    /**
     * Only moveContactColumn assigns this and only showProgress uses it, so other dialogs are
     * never tracked; it stays null until moveContactColumn runs.
     */
    private var currentDialog: AlertDialog? = null

    override fun openContactWorkspace(contactUuid: String, contactWorkspaceId: String?) {
        activityNavigation.editContact(contactUuid, contactWorkspaceId)
    }

    override fun closeScreen() {
        // This opens the tutorial through activityNavigation; nothing in this method finishes or
        // pops the current screen.
        activityNavigation.openTutorial()
    }

    override fun showDateRangePicker(onDateRange: (Date, Date) -> Unit) {
        // The activity and the onDateRange callback are passed straight to the DateRangePicker
        // constructor.
        ActivityNavigation.DateRangePicker(activity, onDateRange = onDateRange)
    }

    override fun moveContactColumn(contactName: String, fromColumnName: String, toColumnName: String, forceMoveCallback: () -> Unit, cancelCallBack: () -> Unit) {
        // The message is formatted with the contact name and the source and target columns.
        // setCancelable(false) blocks back presses and outside taps, so the dialog closes only
        // through a button and exactly one of the two callbacks runs.
        currentDialog = AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.board_duplicate_question, contactName, fromColumnName, toColumnName))
                .setPositiveButton(R.string.ok) { dialog, whichButton ->
                    forceMoveCallback()
                }.setNegativeButton(R.string.cancel_action) { dialog, whichButton ->
                    cancelCallBack()
                }.setCancelable(false).show()
    }

    override fun onShareContact(shareContact: ShareContact, text: String) {
        sendBusinessCardNavigation.onShareContact(shareContact, text)
    }

    override fun removeContactColumn(columnName: String, removeCallback: () -> Unit, cancelCallBack: () -> Unit) {
        // Unlike moveContactColumn, this dialog is cancelable and is not stored. Dismissing it
        // with back or an outside tap therefore calls neither callback.
        AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.column_confirm_text, columnName))
                .setPositiveButton(R.string.ok) { dialog, whichButton ->
                    removeCallback()
                }.setNegativeButton(R.string.cancel_action) { dialog, whichButton ->
                    cancelCallBack()
                }.show()
    }

    override fun openContactProfile(contactUuid: String) {
        // Only the relation id and NoteType.CONTACT are set; the content and every timestamp are
        // left null.
        val noteArgs = NoteArgs(relationId = contactUuid, content = null, updatedAt = null, createdAt = null, type = NoteType.CONTACT)
        activityNavigation.navigate(noteArgs)
    }

    override fun refreshContacts() {
        // FragmentManager.commit throws IllegalStateException once instance state has been saved,
        // so the transaction is skipped instead.
        if (activity.supportFragmentManager.isStateSaved) {
            return
        }
        // The fragment is added over root_container rather than replacing what is there, and it
        // goes on the back stack so back removes it; fade_out is the pop-exit animation.
        activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.no_anim, R.anim.no_anim, R.anim.no_anim, R.anim.fade_out)
                .add(R.id.root_container, BusinessCardPromotionFragment(), null)
                .addToBackStack(null)
                .commit()
    }

    override fun setMaxColumnCount(maxColumn: Int) {
        // This dialog is informational only: the OK handler is empty and just dismisses it, and
        // the message includes maxColumn.
        AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.column_maximum_msg, maxColumn))
                .setPositiveButton(R.string.ok) { dialog, whichButton -> }
                .show()
    }

    override fun callPhone(phoneNumber: String) {
        activityNavigation.call(phoneNumber)
    }

    override fun showUndoMessage(count: Int, onUndo: () -> Unit) {
        archiveSnackBarDelegate.showArchivedSnackbar(count, onUndo)
    }

    override fun openContact(contactUuid: String, contactWorkspaceId: String?, callUuid: String, phone: String) {
        activityNavigation.openCallDetails(callUuid, contactUuid, phone, contactWorkspaceId = contactWorkspaceId)
    }

    override fun startIntent(intent: Intent) {
        // Checking isIntentResolvable first means an intent no app can handle produces a toast
        // instead of being launched. The catch logs any other exception instead of letting it
        // propagate.
        try {
            if (intent.isIntentResolvable(activity)) {
                activity.startActivity(intent)
            } else {
                activity.showToast(activity.getString(R.string.price_proposal_couldnt_send_pdf))
            }
        } catch (e: Exception) {
            ErrorLogger.instance.logError("CSV", "Unable to send")
        }
    }

    override fun composeEmail(email: String?, bccEmails: List<String>) {
        val intent = IntentUtils.createEmailIntent(activity, email, bccEmails)
        AndroidUtils.startActivitySafely(activity, intent);
    }

    override fun hideLoading() {
        if (activity.supportFragmentManager.isStateSaved) {
            return
        }
        // This runs the same guarded transaction as refreshContacts, but adds a
        // BusinessCardPromoFragment.
        activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.no_anim, R.anim.no_anim, R.anim.no_anim, R.anim.fade_out)
                .add(R.id.root_container, BusinessCardPromoFragment(), null)
                .addToBackStack(null)
                .commit()
    }

    override fun showProgress() {
        // hide() keeps the dialog instance rather than dismissing it. Nothing happens while
        // currentDialog is still null.
        currentDialog?.hide()
    }

    override fun showMeetingDetails(contactMeetingInfo: ContactMeetingInfo) {
        calendarNavigation.openContactMeeting(contactMeetingInfo)
    }

    override fun onShareContacts(shareContacts: List<ShareContact>, text: String) {
        sendBusinessCardNavigation.onShareContacts(shareContacts, text)
    }

    override fun refresh() {
        archiveSnackBarDelegate.dismissSnackbar()
    }

    private val roleManager: RoleManager
        /**
         * The service is looked up from the application context on every access, and !! turns a
         * null result into a NullPointerException. RoleManager exists only from API 29.
         */
        private get() = activity.applicationContext.getSystemService(RoleManager::class.java)!!

    override fun onClose() {
        activity.startActivity(EditBusinessCardActivity.createIntent(activity))
    }

    override fun openSmsForReceivers(receivers: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType) {
        sendSmsNavigation.openSmsForReceivers(receivers, prefilledMessage, messageType)
    }

    override fun openContactChat(contactUuid: String, contactWorkspaceId: String?) {
        activityNavigation.openContactChat(contactUuid, contactWorkspaceId)
    }

    override fun openWorkspaceContact(uuid: String?, contactWorkspaceId: String?) {
        activityNavigation.openTagEditor(uuid, contactWorkspaceId, ContactActionSource.ActionFrom.ActionMenu)
    }

    override fun deleteContacts(contactUuids: List<String>) {
        ConfirmDoNotShowDialog.showForContacts(fragment, contactUuids)
    }

    override fun sendSms(phoneNumber: String?) {
        // A null number becomes an empty string before it reaches openWhatsApp.
        activityNavigation.openWhatsApp(phoneNumber.orEmpty())
    }

    override fun openSmsForReceiver(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType) {
        sendSmsNavigation.openSmsForReceiver(receiver, prefilledMessage, messageType)
    }

    override fun openEditPriceProposal(uuid: String, contactUuid: String?, duplicate: Boolean) {
        val context = fragment.requireContext()
        val intent = EditPriceProposalActivity.createIntent(context, uuid, contactUuid, duplicate)
        // The intent is started from the fragment, so its result goes to the fragment's
        // onActivityResult with request code 12112. requireContext throws if the fragment is
        // detached.
        fragment.startActivityForResult(intent, 12112)
    }

    override fun confirmAction(onConfirmed: () -> Unit) {
        // lifecycleOwner(activity) ties the dialog to the activity, which dismisses it when the
        // activity is destroyed. Cancel only closes the dialog, and onConfirmed runs only on the
        // archive button.
        MaterialDialog(activity)
            .title(R.string.archive_contacts_confirmation_dialog_title)
            .setAccentColor(R.color.main)
            .message(text = activity.getString(R.string.archive_contacts_confirmation_dialog_body))
            .positiveButton(R.string.action_archive) { onConfirmed() }
            .negativeButton(R.string.cancel_action) { }
            .setButtonColor(WhichButton.NEGATIVE, R.color.blue_grey)
            .lifecycleOwner(activity)
            .show()
    }

    override fun openContactNotes(contactUuid: String) {
        // This shows the same ConfirmDoNotShowDialog as deleteContacts, but for a single contact
        // uuid.
        ConfirmDoNotShowDialog.showForContact(fragment, contactUuid)
    }

    override fun finishScreen() {
        // Below Android Q this does nothing. The role request result returns to the activity's
        // onActivityResult with code 12321.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
            activity.startActivityForResult(intent, 12321)
        }
    }

    override fun openProposal(proposalUuid: String) {
        activityNavigation.openPriceProposal(proposalUuid)
    }

    override fun createPriceProposal(contactUuid: String, contactWorkspaceId: String?) {
        activityNavigation.createPriceProposal(contactUuid, contactWorkspaceId)
    }

    override fun openContactHistory(contactUuid: String, contactWorkspaceId: String?) {
        activityNavigation.openTaskList(contactUuid, contactWorkspaceId = contactWorkspaceId)
    }

    override fun showRemoveDialog(removeCallback: () -> Unit) {
        // The negative handler is empty, so cancel only dismisses the dialog; removeCallback runs
        // only on OK.
        AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.remove_proposal_confirm_text))
                .setPositiveButton(R.string.ok) { dialog, whichButton ->
                    removeCallback()
                }.setNegativeButton(R.string.cancel_action) { dialog, whichButton ->
                }.show()
    }

    override fun openContacts() {
        sendSmsNavigation.openContacts()
    }

    override fun launchIntent(intent: Intent) {
        try {
            // Because requireContext is inside the try, a detached fragment's
            // IllegalStateException is caught and logged like any other launch failure.
            if (intent.isIntentResolvable(fragment.requireContext())) {
                fragment.startActivity(intent)
            } else {
                fragment.requireContext().showToast(fragment.getString(R.string.price_proposal_couldnt_send_pdf))
            }
        } catch (e: Exception) {
            ErrorLogger.instance.logError("Proposals", "Unable to send")
        }
    }
}
