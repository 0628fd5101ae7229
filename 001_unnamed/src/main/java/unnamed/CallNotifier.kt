/*
 * Notifier contract for showing, listing, dismissing and acting on call notifications.
 */
package unnamed

interface CallNotifier : Notifier {

    fun showCall(phoneNumber: String, callId: String)

    fun getActiveCalls(): List<CallItem>

    fun dismissCall(phoneNumber: String, onlyIfCollapsed: Boolean)

    fun handleAction(action: CallAction)
}
