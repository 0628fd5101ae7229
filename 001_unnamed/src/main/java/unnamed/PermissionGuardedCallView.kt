/*
 * CallNotifier decorator that forwards each call to the wrapped viewController only while the
 * contacts permission is granted. Without the permission, event methods do nothing and
 * getActiveCalls returns an empty list.
 */
package unnamed

class PermissionGuardedCallView(
    private val viewController: CallNotifier,
    private val checkPermissionUseCase: PermissionState,
) : CallNotifier {

    override fun showCall(
        phoneNumber: String,
        callId: String,
    ) {
        if (isPermitted()) viewController.showCall(phoneNumber, callId)
    }

    override fun onIncomingCall(phoneNumber: String) {
        if (isPermitted()) viewController.onIncomingCall(phoneNumber)
    }

    override fun getActiveCalls(): List<CallItem> =
        if (isPermitted()) viewController.getActiveCalls() else emptyList()

    override fun dismissCall(phoneNumber: String, onlyIfCollapsed: Boolean) {
        if (isPermitted()) viewController.dismissCall(phoneNumber, onlyIfCollapsed)
    }

    /**
     * handleAction is the only method with a fallback. Without the permission it runs the action's
     * own callback directly, so the action still happens, just not through viewController.
     */
    override fun handleAction(action: CallAction) {
        if (isPermitted()) viewController.handleAction(action)
        else action.action()
    }

    override fun onOutgoingCall(phoneNumber: String) {
        if (isPermitted()) viewController.onOutgoingCall(phoneNumber)
    }

    override fun onCallAnswered(phoneNumber: String) {
        if (isPermitted()) viewController.onCallAnswered(phoneNumber)
    }

    override fun onCallFinished(phoneNumber: String, isIncomingCall: Boolean) {
        if (isPermitted()) viewController.onCallFinished(phoneNumber, isIncomingCall)
    }

    /**
     * The permission is checked on every call, never cached, so a grant or revoke at runtime takes
     * effect on the next call.
     */
    private fun isPermitted() = checkPermissionUseCase.hasContactsPermission()
}
