/*
 * Turns SMS and contacts actions into UI calls on one fragment. Both single and multiple receivers
 * open SendSmsInputDialogFragment with the prefilled text and type.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentSmsNavigator(private val fragment: Fragment) : ActionsListenerDefaults {
    override fun openSmsForReceivers(receivers: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType) {
        SendSmsInputDialogFragment.showMultiple(fragment, receivers, prefilledMessage, messageType)
    }

    override fun openSmsForReceiver(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType) {
        SendSmsInputDialogFragment.show(fragment, receiver, prefilledMessage, messageType)
    }

    override fun openContacts() {
        // requireActivity throws if the fragment is not attached to an activity.
        with(PermissionSnackbarHelper) { fragment.requireActivity().openAppSettings() }
    }

}
