/*
 * Tracks the current call's status and the state of each floating caller-info view, dismisses
 * views that a call situation makes stale, and runs one queued show action once its conditions are
 * met. CallNotifier call events update callState. showCall asks ICEDuringCallService to show the
 * view and registers a per-number holder listener, which attaches a state listener once that
 * number's view is added. Every view state change then flows into onStateChanged, which records
 * the state, applies the dismissal rules and checks pendingAction. Both maps are keyed by the
 * formatNumber form of the phone number, and any layout direction change after the first emission
 * dismisses every view.
 */
package ai.sync.calls.callinterceptor

import android.app.Application
import android.util.Log
import io.reactivex.rxjava3.disposables.Disposable
import io.sentry.android.core.SentryLogcatAdapter
import unnamed.CallAction
import unnamed.CallItem
import unnamed.CallNotifier
import unnamed.CallStatus
import unnamed.FloatingView
import unnamed.FloatingViewEvent
import unnamed.FloatingViewState
import unnamed.FloatingViewStateWithListener
import unnamed.FloatingViewsHolder
import unnamed.LayoutDirectionProvider
import unnamed.PhoneNumberHelper
import unnamed.ShowMode
import unnamed.observeOnMainObservable

class FloatingViewController(
    private val application: Application,
    private val viewsHolder: FloatingViewsHolder,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val layoutDirectionObserver: LayoutDirectionProvider,
) : CallNotifier {

    /**
     * Latest non-closing state per formatted number, kept with the unformatted number and the
     * state listener so that stopListenViewState can later detach that listener; getActiveCalls
     * reads it.
     */
    private val viewStates = HashMap<String, FloatingViewStateWithListener>()
    /**
     * One holder listener per formatted number; a repeated showCall for the same number replaces
     * and unregisters the earlier one.
     */
    private val viewListeners = HashMap<String, FloatingViewsHolder.ViewListener>()

    /**
     * Last call event received; null until the first event, which onStateChanged treats like a
     * finished call.
     */
    private var callState: FloatingViewEvent? = null
    /**
     * At most one queued action; handleAction replaces it, a new incoming or outgoing call clears
     * it, and onStateChanged clears it once its predicate accepts a state.
     */
    private var pendingAction: CallAction? = null

    init {
        // Subscribes at construction; the returned Disposable is not stored.
        observeLayoutDirection()
    }

    override fun onIncomingCall(phoneNumber: String) {
        callState = FloatingViewEvent(phoneNumber, CallStatus.INCOMING)
        // A new call drops any action queued for the previous call.
        pendingAction = null
        logActiveCallState()
    }

    override fun onOutgoingCall(phoneNumber: String) {
        callState = FloatingViewEvent(phoneNumber, CallStatus.OUTGOING)
        pendingAction = null
        logActiveCallState()
    }

    /**
     * Unlike new calls, answering keeps the pending action, so an action queued during ringing or
     * dialing can still run.
     */
    override fun onCallAnswered(phoneNumber: String) {
        callState = FloatingViewEvent(phoneNumber, CallStatus.ANSWERED)
        logActiveCallState()
    }

    override fun onCallFinished(phoneNumber: String, isIncomingCall: Boolean) {
        callState = FloatingViewEvent(phoneNumber, CallStatus.FINISHED)
        logActiveCallState()
    }

    private fun logActiveCallState() {
        Log.v(TAG, "onActiveCallStateChanged: ${callState?.status}")
    }

    override fun showCall(phoneNumber: String, callId: String) {
        val running = ICEDuringCallService.isRunning()
        Log.v(TAG, "showFloatingView isActive : $running")
        // The service is asked to show the caller info whether or not it is running; the running
        // flag is only logged.
        ICEDuringCallService.showCallerInfo(application, phoneNumber, callId)

        startListenViewState(phoneNumber)
    }

    override fun dismissCall(phoneNumber: String, onlyIfCollapsed: Boolean) {
        val running = ICEDuringCallService.isRunning()
        Log.v(TAG, "dismiss isActive : $running")
        // A running service handles dismissal itself; otherwise the holder's delegate for the
        // number is dismissed directly, and onlyIfCollapsed is only passed on to the service.
        if (running) {
            ICEDuringCallService.dismissCallerInfo(application, phoneNumber, onlyIfCollapsed)
        } else {
            Log.v(TAG, "dismiss: directly")
            viewsHolder.getDelegate(phoneNumber)?.tryDismiss()
        }
    }

    override fun handleAction(action: CallAction) {
        // Nothing runs here; the action waits for the next view state change accepted by its
        // predicate.
        pendingAction = action
    }

    private fun createViewListener(phoneNumber: String): FloatingViewsHolder.ViewListener {
        return ViewListener(phoneNumber)
    }

    /**
     * Use this listener only when floating view is shown
     */
    private inner class ViewListener(private val phoneNumber: String) :
        FloatingViewsHolder.ViewListener {
        override fun onViewAdded(phoneNumber: String, floatingView: FloatingView) {
            // The holder notifies every registered listener about every view, so each listener
            // reacts only to its own number, which is the formatted one it was created with.
            if (phoneNumber == this.phoneNumber) {
                Log.v(TAG, "onAdded")
                val view = viewsHolder.getView(phoneNumber)
                if (view != null) {
                    val listener = createStateListener(phoneNumber, view)
                    view.addListener(listener)
                    // Records COLLAPSED as the initial state right away, so the dismissal rules
                    // and any pending action are evaluated as soon as the view appears.
                    onStateChanged(phoneNumber, floatingView, listener, FloatingViewState.COLLAPSED)
                }
            }
        }

        override fun onViewRemoved(phoneNumber: String, floatingView: FloatingView) {
            if (phoneNumber == this.phoneNumber) {
                Log.v(TAG, "onRemoved")
                stopListenViewState(this.phoneNumber)
            }
        }

        /**
         * An update is handled like a removal: the number's state entry and both listeners are
         * dropped.
         */
        override fun onViewUpdated(phoneNumber: String, floatingView: FloatingView) {
            if (phoneNumber == this.phoneNumber) {
                Log.v(TAG, "onCreateError")
                stopListenViewState(this.phoneNumber)
            }
        }
    }

    private fun createStateListener(phoneNumber: String, view: FloatingView): StateListener {
        return StateListener(phoneNumber, view)
    }

    /**
     * Use this listener only when floating view is shown
     */
    private inner class StateListener(
        private val phoneNumber: String,
        private val floatingView: FloatingView
    ) : FloatingView.Listener {
        /**
         * Each callback passes itself as the listener so that onStateChanged stores it and
         * stopListenViewState can detach it.
         */
        override fun onCollapsing() {
            onStateChanged(phoneNumber, floatingView, this, FloatingViewState.COLLAPSING)
        }

        override fun onCollapsed() {
            onStateChanged(phoneNumber, floatingView, this, FloatingViewState.COLLAPSED)
        }

        override fun onClosed() {
            onStateChanged(phoneNumber, floatingView, this, FloatingViewState.CLOSED)
        }

        override fun onClosing() {
            onStateChanged(phoneNumber, floatingView, this, FloatingViewState.CLOSING)
        }

        override fun onExpanded() {
            onStateChanged(phoneNumber, floatingView, this, FloatingViewState.EXPANDED)
        }

        override fun onExpanding() {
            onStateChanged(phoneNumber, floatingView, this, FloatingViewState.EXPANDING)
        }
    }

    private fun onStateChanged(
        phoneNumber: String,
        floatingView: FloatingView,
        listener: FloatingView.Listener,
        state: FloatingViewState,
    ) {
        Log.v(TAG, "onStateChanged: $state")
        val cleanPhone = phoneNumberHelper.formatNumber(phoneNumber)
        // CLOSING and CLOSED never overwrite the entry, so a closing view keeps its last open
        // state until stopListenViewState removes it.
        if (state !== FloatingViewState.CLOSING && state != FloatingViewState.CLOSED) {
            viewStates[cleanPhone] = FloatingViewStateWithListener(phoneNumber, state, listener)
        }

        // Dismiss views during another call:
        // 1) On incoming call: dismiss any inactive views (only when state == COLLAPSED)
        // 2) On established call: dismiss inactive views (only when state == COLLAPSED)
        // 3) After finished call or without any call: dismiss the view once it is COLLAPSED
        val callState = callState
        // For example, with an INCOMING call any view that collapses is dismissed; with an
        // ANSWERED call from A, a collapsing view for B is dismissed while A's view stays.
        when (callState?.status) {
            CallStatus.INCOMING -> {
                if (state === FloatingViewState.COLLAPSED) {
                    // Dismiss on collapse
                    Log.v(TAG, "onStateChanged: INCOMING & COLLAPSED -> onDismiss")
                    viewsHolder.getDelegate(floatingView)?.tryDismiss()
                }
            }
            CallStatus.ANSWERED -> {
                if (state === FloatingViewState.COLLAPSED) {
                    if (callState?.phoneNumber?.let {
                            phoneNumberHelper.isSamePhoneNumber(
                                it,
                                phoneNumber
                            )
                        } == false
                    ) {
                        // Dismiss non-active on collapse
                        Log.v(TAG, "onStateChanged: ANSWERED & COLLAPSED -> onDismiss")
                        viewsHolder.getDelegate(floatingView)?.tryDismiss()
                    }
                }
            }
            else -> {
                // The else branch also covers OUTGOING, but the condition excludes it, so no view
                // is dismissed while dialing out.
                if (state === FloatingViewState.COLLAPSED &&
                    (callState == null || callState.status == CallStatus.FINISHED)
                ) {
                    // Dismiss on collapse after finish
                    Log.v(TAG, "onStateChanged: COLLAPSED & FINISHED -> onDismiss")
                    viewsHolder.getDelegate(floatingView)?.tryDismiss()
                }
            }
        }

        // Pending show calls, run once the action's predicate accepts the state:
        // 1) SHOW_INCOMING_CALL: only while the call is INCOMING
        // 2) SHOW_DURING_CALL: only while the call is OUTGOING/ANSWERED
        // 3) SHOW_AFTER_CALL: only once the call is FINISHED
        val pendingAction = pendingAction ?: return
        // A rejected action stays queued and is tried again on the next state change.
        if (!pendingAction.predicate(state, callState)) return
        val mode = pendingAction.mode
        val phoneNumber = pendingAction.phoneNumber

        // We have any pending call - lets clear it
        this.pendingAction = null

        // Phone number not match
        if (callState == null || !phoneNumberHelper.isSamePhoneNumber(
                callState.phoneNumber,
                phoneNumber
            )
        ) return

        // Each mode re-checks the call status, so, for example, SHOW_DURING_CALL runs only for
        // ANSWERED or OUTGOING, never for INCOMING.
        when (mode) {
            ShowMode.SHOW_INCOMING_CALL -> when (callState.status) {
                CallStatus.INCOMING -> {
                    Log.v(TAG, "onStateChanged: SHOW_INCOMING_CALL")
                    pendingAction.action()
                }
                else -> Unit
            }
            ShowMode.SHOW_DURING_CALL -> when (callState.status) {
                CallStatus.ANSWERED, CallStatus.OUTGOING -> {
                    Log.v(TAG, "onStateChanged: SHOW_DURING_CALL")
                    pendingAction.action()
                }
                else -> Unit
            }
            ShowMode.SHOW_AFTER_CALL -> when (callState.status) {
                CallStatus.FINISHED -> {
                    Log.v(TAG, "onStateChanged: SHOW_AFTER_CALL")
                    pendingAction.action()
                }
                else -> Unit
            }
        }.let { /* exhaustive when check */ }
    }

    override fun getActiveCalls(): List<CallItem> {
        Log.v(TAG, "getFloatingViewState: ${viewStates.size}, ${viewListeners.size}, ${viewsHolder.describeState()}")
        // One item per stored view, using the unformatted number saved with the state.
        return viewStates.values.map { CallItem(it.phoneNumber, it.state) }
    }

    private fun startListenViewState(phoneNumber: String) {
        Log.v(TAG, "startListenViewState")
        val cleanPhone = phoneNumberHelper.formatNumber(phoneNumber)
        val listener = createViewListener(cleanPhone)
        // put returns the listener previously stored for this number, which is unregistered so the
        // holder keeps at most one listener per number from this class.
        viewListeners.put(cleanPhone, listener)?.let { viewsHolder.removeListener(it) }
        viewsHolder.addListener(listener)
        // The map sizes and holder state go out through the Sentry logcat adapter at error level,
        // not only to logcat.
        SentryLogcatAdapter.e(TAG, "startListenViewState: ${viewStates.size}, ${viewListeners.size}, ${viewsHolder.describeState()}")
    }

    private fun stopListenViewState(phoneNumber: String) {
        Log.v(TAG, "stopListenViewState")
        val cleanPhone = phoneNumberHelper.formatNumber(phoneNumber)
        // The state entry is removed first; its stored state listener is then detached from the
        // view found under the same formatted number, if both still exist.
        val floatingViewState = viewStates.remove(cleanPhone)
        val stateListener = floatingViewState?.listener
        val view = viewsHolder.getView(cleanPhone)
        if (view != null && stateListener != null) {
            view.removeListener(stateListener)
        }
        // Unregisters the holder listener so later add, remove or update events for this number
        // are ignored until showCall runs again.
        viewListeners.remove(cleanPhone)?.let { viewsHolder.removeListener(it) }
    }

    /**
     * The first emission is skipped, so only later direction changes dismiss views, and dismissal
     * runs on the main thread.
     */
    private fun observeLayoutDirection(): Disposable = layoutDirectionObserver.observable
        .skip(1L)
        .observeOnMainObservable()
        .subscribe { _ ->
            // Dismiss every floating view when the layout direction changes
            viewsHolder.getDelegates().forEach { it.tryDismiss() }
        }

    companion object {
        private const val TAG = "FloatingViewController"
    }
}
