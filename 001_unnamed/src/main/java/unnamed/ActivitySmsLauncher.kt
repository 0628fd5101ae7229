/*
 * Routes SMS and contact actions to UI on one hosting activity. Each SMS request opens an input
 * dialog, for one receiver or for several, with the prefilled message and type passed through. The
 * contacts request shows a permission snackbar instead.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

class ActivitySmsLauncher(private val activity: AppCompatActivity) : ActionsListenerDefaults {
    override fun openSmsForReceiver(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType) {
        SendSmsInputDialogFragment.show(activity, receiver, prefilledMessage, messageType)
    }

    override fun openSmsForReceivers(receivers: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType) {
        SendSmsInputDialogFragment.showMultiple(activity, receivers, prefilledMessage, messageType)
    }

    override fun openContacts() {
        PermissionSnackbarHelper.showSnackbarForActivity(activity)
    }
}
