package unnamed

/**
 * Navigation of the main screen: its root screens, tabs, calls and (as ActionsListenerDefaults) the
 * message composer. [MainRouter] implements it.
 */
interface MainNavigation : ActionsListenerDefaults {
    fun openDialpad()
    fun openNotifications()
    fun showContactList()
    fun showStartScreen()
    fun showTagList()
    fun showPaywallIfNeeded()
    fun openAccessPermission()
    fun showRestoreScreen()
    fun showUpgradeScreen()
    fun showTagBoard()
    fun showBoard()
    fun isCallContainerEmpty(): Boolean
    fun callPhone(phoneNumber: String)
    fun showCalls()
    fun requestCallScreeningRole()

    /** A message type picked for a receiver opens the composer for it, with no prefilled text. */
    fun onMessageSelected(receiver: SmsReceiver, messageType: MessageType) = openSmsForReceiver(receiver, null, messageType)
    fun showTaskList()
}
