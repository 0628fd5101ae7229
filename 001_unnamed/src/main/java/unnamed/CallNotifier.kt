package unnamed

interface CallNotifier : Notifier {

    fun showCall(phoneNumber: String, callId: String)

    fun getActiveCalls(): List<CallItem>

    /**
     * Unlike showCall, the number may be null here.
     */
    fun dismissCall(phoneNumber: String?, onlyIfCollapsed: Boolean)

    fun handleAction(action: CallNotificationActionType)
}
