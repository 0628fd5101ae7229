package unnamed

import ai.sync.calls.businesscard.feature.searchcontact.SearchContactActivity
import android.app.Activity
import com.tormetia.leader.R

class SearchContactPresenter(
    private val activity: SearchContactActivity,
    private val sendBusinessCardNavigation: BusinessCardShareNavigator
) : ContactShareListener {

    override fun sendToReceivers(
        receivers: List<BusinessCardReceiver>,
        prefilledMessage: String?,
        messageType: MessageType
    ) {
        sendBusinessCardNavigation.sendToReceivers(receivers, prefilledMessage, messageType)
    }

    override fun sendToReceiver(
        receiver: BusinessCardReceiver,
        prefilledMessage: String?,
        messageType: MessageType
    ) {
        sendBusinessCardNavigation.sendToReceiver(receiver, prefilledMessage, messageType)
    }

    override fun onSyncCompleted() {
        // The result must be set before finish() for the caller to receive it; it is always
        // RESULT_CANCELED here.
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    override fun requestSmsPermission() {
        // The snackbar's action opens the app settings screen so the user can grant the SMS
        // permission there; the dismiss callback does nothing.
        DialogHelper.showPermissionSnackbar(activity.content,
            R.string.assistant_sms_permission_needed_snackbar_message,
            true,
            null,
            {
                DialogHelper.openAppSettings(activity)
            },
            {
            }
        )
    }
}
