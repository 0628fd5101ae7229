/*
 * Listener for the contact-search activity. It forwards single and bulk SMS requests unchanged to
 * the business-card share navigator, and closes the activity with RESULT_CANCELED when sync
 * completes. When SMS permission is denied, it shows a snackbar whose settings action opens the
 * app settings.
 */
package unnamed

import ai.sync.calls.businesscard.feature.searchcontact.SearchContactActivity
import android.app.Activity
import com.tormetia.leader.R

class SearchContactPresenter(
    private val activity: SearchContactActivity,
    private val sendBusinessCardNavigation: BusinessCardShareNavigator2
) : ReloadableListener {

    override fun sendSmsList(
        receivers: List<SmsReceiver>,
        prefilledMessage: String?,
        messageType: MessageType
    ) {
        sendBusinessCardNavigation.sendSmsList(receivers, prefilledMessage, messageType)
    }

    override fun sendSms(
        receiver: SmsReceiver,
        prefilledMessage: String?,
        messageType: MessageType
    ) {
        sendBusinessCardNavigation.sendSms(receiver, prefilledMessage, messageType)
    }

    override fun onSyncCompleted() {
        // The result is set before finish, so the launching screen receives RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    override fun showSmsPermissionDenied() {
        PermissionSnackbarHelper.showPermissionSnackbar(activity.contentContainer,
            R.string.assistant_sms_permission_needed_snackbar_message,
            true,
            onOpenSettings = {
                with(PermissionSnackbarHelper) { activity.openAppSettings() }
            },
            onAllow = {
            }
        )
    }
}
