package unnamed

class MultiChannelSender(
    val sendSmsDelegate: SmsPresenter,
    val sendBusinessCardDelegate: BusinessCardDelegate
) {

    private var schedule: RxPermissions? = null
    private var template: ContactShareListener? = null

    /**
     * Clears both delegates' disposables; the stored template and schedule are kept.
     */
    fun reset() {
        sendBusinessCardDelegate.dispose()
        sendSmsDelegate.recycle()
    }

    /**
     * SMS and BUSINESS_CARD_SMS each go to one delegate; any other MessageType throws.
     */
    fun sendMessage(receivers: List<SmsReceiver>, message: String, type: MessageType) {
        when (type) {
            MessageType.SMS -> sendSmsDelegate.sendToReceivers(receivers, message)
            MessageType.BUSINESS_CARD_SMS -> sendBusinessCardDelegate.requestPermissionThenSend(receivers, message)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Both delegates get the same view, which is also kept in template; the SMS side gets it only
     * if the view can open the SMS screen (ActionsListenerDefaults).
     */
    fun setTemplate(value: ContactShareListener?) {
        sendBusinessCardDelegate.view = value
        sendSmsDelegate.setView(value as? ActionsListenerDefaults)
        this.template = value
    }

    fun setSchedule(value: RxPermissions?) {
        sendBusinessCardDelegate.permissionHelper = value
        sendSmsDelegate.setHost(value)
        this.schedule = value
    }
}
