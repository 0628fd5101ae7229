/*
 * Turns telephony call-state events into transitions of the call state kept by an
 * ICEDuringCallServiceBase, and into calls on its listener. Each event first records its
 * subscription id (non-idle events only) and any non-blank number. Events from another tracked
 * subscription are then dropped. Finally one branch is chosen from the pair of telephony state and
 * stored state. A subscription id of -1 means no subscription is tracked.
 */
package ai.sync.callinterceptor

import android.telephony.TelephonyManager
import unnamed.AppLog
import unnamed.CallStateListener

object CallStateListenerFactory {

    /**
     * Each call builds a new listener, but all state lives in the given service, so listeners made
     * for the same service share it.
     */
    fun createListener(iceDuringCallServiceBase: ICEDuringCallServiceBase): CallStateListener {
        return ServiceCallStateListener(iceDuringCallServiceBase)
    }

    private class ServiceCallStateListener(private val iceDuringCallServiceBase: ICEDuringCallServiceBase) : CallStateListener {

        override fun onCallStateChanged2(callState: Int, subscriptionId: Int, associatedPhoneNumber: String?) {
            AppLog.logDebug("DefaultICEManager", "onCallStateChanged subscriptionId: $subscriptionId - state: ${ICEDuringCallServiceBase.getStateName(callState)} : associatedPhoneNumber: $associatedPhoneNumber")
            // Only non-idle events record their subscription, and this runs before the
            // subscription filter below.
            if (callState != TelephonyManager.CALL_STATE_IDLE) {
                iceDuringCallServiceBase.updateSubscriptionId(subscriptionId)

            }
            // A null or blank number leaves the stored number as it was; several branches below
            // fill a blank one from fallbackPhoneNumber.
            if (associatedPhoneNumber.isNullOrBlank().not()) {
                iceDuringCallServiceBase.updatePhoneNumber(associatedPhoneNumber!!)
            } else {
                AppLog.logDebug("DefaultICEManager", "Got empty phone -> fallback")
            }
            // Example: with subscription 2 tracked, an event from subscription 1 stops here, after
            // the updates above have already run; with -1 tracked, every event passes.
            if (iceDuringCallServiceBase.currentSubscriptionId() != -1 && iceDuringCallServiceBase.currentSubscriptionId() != subscriptionId) {
                AppLog.logDebug("DefaultICEManager", "onCallStateChanged: skip")
                return
            }
            // Off-hook while an outgoing call is tracked moves to RINGING_OR_DURING_OUTGOING_CALL.
            // This check runs before the off-hook-from-IDLE branch, which applies only when the
            // stored state is IDLE.
            if (callState == TelephonyManager.CALL_STATE_OFFHOOK && iceDuringCallServiceBase.currentCallState() == ICEDuringCallServiceBase.CallState.OUTGOING) {
                AppLog.logDebug("DefaultICEManager", "onCallStateChanged: 0 ")
                iceDuringCallServiceBase.updateCallState(ICEDuringCallServiceBase.CallState.RINGING_OR_DURING_OUTGOING_CALL)
                iceDuringCallServiceBase.onStateChanged()
                iceDuringCallServiceBase.callListener()?.onCallRejected(iceDuringCallServiceBase.currentPhoneNumber(), subscriptionId)
            } else if (callState == TelephonyManager.CALL_STATE_OFFHOOK && iceDuringCallServiceBase.currentCallState() == ICEDuringCallServiceBase.CallState.RINGING_INCOMING) {
                AppLog.logDebug("DefaultICEManager", "onCallStateChanged: 1 ")
                iceDuringCallServiceBase.updateCallState(ICEDuringCallServiceBase.CallState.DURING_INCOMING_CALL)
                iceDuringCallServiceBase.onStateChanged()
                iceDuringCallServiceBase.callListener()?.onCallMissed(iceDuringCallServiceBase.currentPhoneNumber(), subscriptionId)
            } else if (callState == TelephonyManager.CALL_STATE_RINGING && iceDuringCallServiceBase.currentCallState() == ICEDuringCallServiceBase.CallState.IDLE) {
                // Incoming call
                AppLog.logDebug("DefaultICEManager", "onCallStateChanged: 2 ")
                iceDuringCallServiceBase.updateCallState(ICEDuringCallServiceBase.CallState.RINGING_INCOMING)
                iceDuringCallServiceBase.onStateChanged()
                // The fallback number is applied after the state change but before the listener
                // reads currentPhoneNumber.
                if (iceDuringCallServiceBase.currentPhoneNumber().isNullOrBlank()) {
                    iceDuringCallServiceBase.updatePhoneNumber(iceDuringCallServiceBase.fallbackPhoneNumber())
                }
                AppLog.logDebug("DefaultICEManager", " onIncomingCall CALL_STATE_RINGING " + iceDuringCallServiceBase.currentPhoneNumber())
                iceDuringCallServiceBase.callListener()?.onCallEnded(iceDuringCallServiceBase.currentPhoneNumber(), subscriptionId)

            } else if (callState == TelephonyManager.CALL_STATE_IDLE && iceDuringCallServiceBase.currentCallState() != ICEDuringCallServiceBase.CallState.IDLE
                            && iceDuringCallServiceBase.currentCallState() != ICEDuringCallServiceBase.CallState.OUTGOING) {
                AppLog.logDebug("DefaultICEManager", "onCallStateChanged: 3 ")
                iceDuringCallServiceBase.callListener()?.onCallStarted(iceDuringCallServiceBase.currentPhoneNumber(), iceDuringCallServiceBase.currentCallState() == ICEDuringCallServiceBase.CallState.DURING_INCOMING_CALL || iceDuringCallServiceBase.currentCallState() == ICEDuringCallServiceBase.CallState.RINGING_INCOMING, subscriptionId)
                iceDuringCallServiceBase.updateCallState(ICEDuringCallServiceBase.CallState.IDLE)
                iceDuringCallServiceBase.updateSubscriptionId(-1)
                iceDuringCallServiceBase.onStateChanged()
                iceDuringCallServiceBase.onCallFinished()
            } else if (callState == TelephonyManager.CALL_STATE_IDLE && iceDuringCallServiceBase.currentCallState() == ICEDuringCallServiceBase.CallState.IDLE && iceDuringCallServiceBase.currentSubscriptionId() != -1) {
                AppLog.logDebug("DefaultICEManager", "onCallStateChanged: 4 ")
                if (iceDuringCallServiceBase.currentPhoneNumber().isNullOrBlank()) {
                    iceDuringCallServiceBase.updatePhoneNumber(iceDuringCallServiceBase.fallbackPhoneNumber())
                }
                AppLog.logDebug("DefaultICEManager", " onIncomingCall CALL_STATE_IDLE " + iceDuringCallServiceBase.currentPhoneNumber() + ": fallbackPhoneNumber:" + iceDuringCallServiceBase.fallbackPhoneNumber() + " associatedPhoneNumber: $associatedPhoneNumber detected: " + iceDuringCallServiceBase.detectedPhoneNumber)
                iceDuringCallServiceBase.callListener()?.onCallEnded(iceDuringCallServiceBase.currentPhoneNumber(), subscriptionId)
                iceDuringCallServiceBase.callListener()?.onCallStarted(iceDuringCallServiceBase.currentPhoneNumber(), true, subscriptionId)
                iceDuringCallServiceBase.onCallFinished()
            } else if (callState == TelephonyManager.CALL_STATE_OFFHOOK && iceDuringCallServiceBase.currentCallState() == ICEDuringCallServiceBase.CallState.IDLE) {
                // Incoming call that reached OFFHOOK without a ringing state
                AppLog.logDebug("DefaultICEManager", "onCallStateChanged: 5 ")
                if (iceDuringCallServiceBase.currentPhoneNumber().isNullOrBlank()) {
                    iceDuringCallServiceBase.updatePhoneNumber(iceDuringCallServiceBase.fallbackPhoneNumber())
                }
                // Jumps straight to DURING_INCOMING_CALL without passing through RINGING_INCOMING,
                // so a later IDLE goes through the call-ending branch above with the incoming flag
                // true.
                iceDuringCallServiceBase.updateCallState(ICEDuringCallServiceBase.CallState.DURING_INCOMING_CALL)
                iceDuringCallServiceBase.onStateChanged()
                AppLog.logDebug("DefaultICEManager", " onIncomingCall CALL_STATE_OFFHOOK ${iceDuringCallServiceBase.currentPhoneNumber()}: fallback: ${iceDuringCallServiceBase.fallbackPhoneNumber()} detected: ${iceDuringCallServiceBase.detectedPhoneNumber}")
                iceDuringCallServiceBase.callListener()?.onCallEnded(iceDuringCallServiceBase.currentPhoneNumber(), subscriptionId)
                iceDuringCallServiceBase.callListener()?.onCallMissed(iceDuringCallServiceBase.currentPhoneNumber(), subscriptionId)
            } else {
                // Any other pair changes nothing and is only logged, for example RINGING during
                // DURING_INCOMING_CALL, or IDLE while OUTGOING.
                val latestState = iceDuringCallServiceBase.currentCallState()
                AppLog.logDebug("DefaultICEManager", "onCallStateChanged: NONE::${callState} + $latestState + ${iceDuringCallServiceBase.currentSubscriptionId()} ")
            }
        }

    }
}
