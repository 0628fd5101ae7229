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
        sendBusinessCardDelegate.clearDisposables()
        sendSmsDelegate.clearDisposables()
    }

    /**
     * SMS and BUSINESS_CARD_SMS each go to one delegate; any other MessageType throws.
     */
    fun sendMessage(receivers: List<SmsReceiver>, message: String, type: MessageType) {
        when (type) {
            MessageType.SMS -> sendSmsDelegate.sendToReceivers(receivers, message)
            MessageType.BUSINESS_CARD_SMS -> sendBusinessCardDelegate.sendBusinessCardToReceivers(receivers, message)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Both delegates get the same view, which is also kept in template.
     */
    fun setTemplate(value: ContactShareListener?) {
        sendBusinessCardDelegate.setView(value)
        sendSmsDelegate.setView(value)
        this.template = value
    }

    fun setSchedule(value: RxPermissions?) {
        sendBusinessCardDelegate.setPermissionHelper(value)
        sendSmsDelegate.setHost(value)
        this.schedule = value
    }
}
