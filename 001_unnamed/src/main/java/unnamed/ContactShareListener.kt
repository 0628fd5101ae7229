package unnamed

/**
 * Receives what the business card and SMS senders want shown or sent: shares of contacts,
 * permission and business card prompts, and SMS ready to go out. A screen overrides the events it
 * handles; the others do nothing there.
 */
interface ContactShareListener {

    fun onShareContact(shareContact: ShareContact, text: String) {}

    fun onShareContacts(shareContacts: List<ShareContact>, text: String) {}

    fun onClose() {}

    fun showBusinessCardRequired() {}

    fun showSmsPermissionDenied() {}

    fun sendSms(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType) {}

    fun sendSmsList(receivers: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType) {}
}
