package unnamed

class SendSmsPresenter(
    private val sendSmsNavigation: FragmentSmsNavigator,
    private val activityNavigation: ActivityNavigation
) : SendSmsContract, ActionsListenerDefaults {

    override fun openFieldsManagement() {
        activityNavigation.openSite(FIELDS_MANAGEMENT_URL)
    }

    override fun sendSmsToReceivers(receivers: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType) {
        sendSmsNavigation.openSmsForReceivers(receivers, prefilledMessage, messageType)
    }

    override fun sendSmsToReceiver(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType) {
        sendSmsNavigation.openSmsForReceiver(receiver, prefilledMessage, messageType)
    }

    override fun onSmsRequested(receiver: SmsReceiver, messageType: MessageType) {
        // The qualifier selects the ActionsListenerDefaults body among the inherited
        // implementations of onSmsRequested.
        super<ActionsListenerDefaults>.onSmsRequested(receiver, messageType)
    }

    override fun dismissSms() {
        // Dismissing the SMS flow navigates to the contacts screen.
        sendSmsNavigation.openContacts()
    }

    companion object {
        private const val FIELDS_MANAGEMENT_URL = "https://app.crm.example/settings/fields-management"
    }
}
