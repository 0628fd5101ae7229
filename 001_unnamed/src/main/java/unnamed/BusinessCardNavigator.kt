/*
 * Carries out screen requests from a CallInfoView caller against the one activity it was built
 * with. Dialogs and snackbars are shown on that activity. Contact, call and SMS navigation goes to
 * ActivityNavigation. Single and batch message sends go to BusinessCardShareNavigator2. The class
 * keeps no state beyond these collaborators, so each call acts at once. The activity must still be
 * alive, because calls use its fragment manager, its views and finish.
 */
package unnamed

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.businesscard.feature.share.SingleContactShare
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.tormetia.leader.R

open class BusinessCardNavigator(
    private val activity: AppCompatActivity,
    private val activityNavigation: ActivityNavigation,
    private val archiveSnackBarDelegate: ArchiveSnackbarHelper,
    private val sendBusinessCardNavigation: BusinessCardShareNavigator2,
    private val gson: Gson
) : CallInfoView {

    override fun showDialog(state: ContactDialogRequest) {
        ContactSheets.show(activity.supportFragmentManager, state)
    }

    override fun showArchivedSnackBar(count: Int, onUndo: () -> Unit) {
        archiveSnackBarDelegate.showArchivedSnackbar(count, onUndo)
    }

    override fun dismissArchiveSnackBar() {
        archiveSnackBarDelegate.dismissSnackbar()
    }

    override fun showSmsPermissionSnackBar() {
        // The snackbar is anchored on the contentView view. The settings action opens the app
        // settings screen, and the allow action is wired to a method that does nothing.
        PermissionSnackbarHelper.showPermissionSnackbar(
            activity.findViewById<View>(R.id.contentView),
            R.string.assistant_sms_permission_needed_snackbar_message,
            true,
            onOpenSettings = ::openAppSettings,
            onAllow = ::noOp
        )
    }

    override fun showConfirmationDialog(confirmed: (proceed: Boolean) -> Unit) {
        ContactDialogs.showDeleteConfirmation(activity, confirmed)
    }

    override fun openContact(contactUuid: String) {
        activityNavigation.openContact(contactUuid)
    }

    override fun shareContact(shareContact: ShareContact, text: String) {
        // When the share intent factory returns null, nothing is launched; otherwise the intent is
        // started through startActivitySafely.
        SingleContactShare.createActivityShareIntent(activity, shareContact, text, gson)?.let {
            AndroidUtils.startActivitySafely(activity, it)
        }
    }

    override fun sendSms(phoneNumber: String, body: String) {
        activityNavigation.sendSms(phoneNumber, body)
    }

    override fun call(phoneNumber: String) {
        activityNavigation.call(phoneNumber)
    }

    override fun openEditBusinessCard() {
        activity.startActivity(EditBusinessCardActivity.createIntent(activity))
    }

    override fun closeScreen() {
        activity.finish()
    }

    override fun sendMessageToReceivers(receivers: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType) {
        sendBusinessCardNavigation.sendSmsList(receivers, prefilledMessage, messageType)
    }

    override fun sendMessageToReceiver(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType) {
        sendBusinessCardNavigation.sendSms(receiver, prefilledMessage, messageType)
    }

    /**
     * The existing comment stands: no contact screen is opened from here, only a dialog built from
     * the activity and the uuid.
     */
    override fun openContactProfile(contactUuid: String) {
        // Shows the ConfirmDoNotShowDialog for this contact instead of navigating directly.
        ConfirmDoNotShowDialog.showFromActivity(activity, contactUuid)
    }

    override fun openSendBusinessCardScreen() {
        // This only forwards onSmsFinished to the share navigator; this class starts no screen for
        // it.
        sendBusinessCardNavigation.onSmsFinished()
    }

    private fun openAppSettings() {
        // openAppSettings is an extension declared inside PermissionSnackbarHelper, so with brings
        // that object into scope to call it on the activity.
        with(PermissionSnackbarHelper) { activity.openAppSettings() }
    }

    /**
     * Passed as the snackbar's allow callback, so that choice triggers nothing in this class.
     */
    private fun noOp() {}
}
