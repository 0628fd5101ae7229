/*
 * Presenter that forwards SMS and settings actions to navigators: SMS screens and contacts go to
 * the fragment navigator, and the fields-management page opens through activity navigation.
 */
package unnamed

class SendSmsPresenter(
    private val sendSmsNavigation: FragmentSmsNavigator,
    private val activityNavigation: ActivityNavigation
) : SendSmsContract, ActionsListenerDefaults {

    override fun openFieldsManagement() {
        // Opens a fixed settings URL through the activity-level navigator rather than the fragment
        // one.
        activityNavigation.openSite(FIELDS_MANAGEMENT_URL)
    }

    override fun openSmsForReceivers(receivers: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType) {
        sendSmsNavigation.openSmsForReceivers(receivers, prefilledMessage, messageType)
    }

    override fun openSmsForReceiver(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType) {
        sendSmsNavigation.openSmsForReceiver(receiver, prefilledMessage, messageType)
    }

    override fun onSmsRequested(receiver: SmsReceiver, messageType: MessageType) {
        // Runs the default body that SendSmsContract supplies for this call.
        super<SendSmsContract>.onSmsRequested(receiver, messageType)
    }

    override fun openContacts() {
        // Opens the app settings screen (FragmentSmsNavigator.openContacts).
        sendSmsNavigation.openContacts()
    }

    companion object {
        private const val FIELDS_MANAGEMENT_URL = "https://app.crm.example/settings/fields-management"
    }
}
