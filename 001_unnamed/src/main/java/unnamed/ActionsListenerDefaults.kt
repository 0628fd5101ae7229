package unnamed

/**
 * Opens the SMS composer for one or several receivers (with an optional prefilled text), or the
 * screen where SMS access is granted.
 */
interface ActionsListenerDefaults {

    fun openSmsForReceivers(receiversInfo: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType)

    fun openSmsForReceiver(receiverInfo: SmsReceiver, prefilledMessage: String?, messageType: MessageType)

    fun openContacts()
}
