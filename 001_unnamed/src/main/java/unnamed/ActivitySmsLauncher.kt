package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the SMS dialogs on the given activity.
 */
class ActivitySmsLauncher(private val activity: AppCompatActivity) : ActionsListenerDefaults {
    override fun openSingleSms(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType) {
        SendSmsInputDialogFragment.sendToSingle(activity, receiver, prefilledMessage, MessageType.BUSINESS_CARD_SMS)
    }

    override fun openGroupSms(receivers: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType) {
        SendSmsInputDialogFragment.sendToGroup(activity, receivers, prefilledMessage, MessageType.BUSINESS_CARD_SMS)
    }

    /**
     * Shows the activity's permission snackbar rather than opening a picker here.
     */
    override fun openContactPicker() {
        PermissionSnackbarHelper.showSnackbarForActivity(activity)
    }
}
