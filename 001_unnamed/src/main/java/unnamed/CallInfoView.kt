package unnamed

/**
 * The call-info screen's side: the navigator's actions (BusinessCardNavigator), and the
 * business-card delegate's requests carried out through them.
 */
interface CallInfoView : BusinessCardActions, ContactShareListener {
    override fun onShareContact(shareContact: ShareContact, text: String) = shareContact(shareContact, text)

    override fun onClose() = closeScreen()

    override fun showSmsPermissionDenied() = showSmsPermissionSnackBar()

    override fun sendSms(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType) =
        sendMessageToReceiver(receiver, prefilledMessage, messageType)

    override fun sendSmsList(receivers: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType) =
        sendMessageToReceivers(receivers, prefilledMessage, messageType)
}
