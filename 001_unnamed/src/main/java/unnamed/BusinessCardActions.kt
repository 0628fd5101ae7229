package unnamed

/** What a contact/business card screen asks its navigator to do (BusinessCardNavigator carries it out). */
interface BusinessCardActions {
    fun showDialog(state: ContactDialogRequest)
    fun showArchivedSnackBar(count: Int, onUndo: () -> Unit)
    fun dismissArchiveSnackBar()
    fun showSmsPermissionSnackBar()
    fun showConfirmationDialog(confirmed: (proceed: Boolean) -> Unit)
    fun openContact(contactUuid: String)
    fun shareContact(shareContact: ShareContact, text: String)
    fun sendSms(phoneNumber: String, body: String)
    fun call(phoneNumber: String)
    fun openEditBusinessCard()
    fun closeScreen()
    fun sendMessageToReceivers(receivers: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType)
    fun sendMessageToReceiver(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType)
    fun openContactProfile(contactUuid: String)
    fun openSendBusinessCardScreen()
}
