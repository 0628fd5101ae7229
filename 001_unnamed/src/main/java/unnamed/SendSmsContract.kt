package unnamed

/**
 * The SMS side of a screen: opens the composer (see ActionsListenerDefaults) and the fields
 * management page.
 */
interface SendSmsContract : ActionsListenerDefaults {
    fun openFieldsManagement()

    /** Opens the composer for one receiver with no prefilled text. */
    fun onSmsRequested(receiver: SmsReceiver, messageType: MessageType) = openSmsForReceiver(receiver, null, messageType)
}
