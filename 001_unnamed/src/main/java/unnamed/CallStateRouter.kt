/*
 * Routes telephony call-state events to one listener per SIM subscription, creating listeners
 * lazily through CallStateListenerFactory and caching them by subscription id. The first
 * subscription seen in a non-idle state is latched as the active one. Only events for that id
 * reach its listener, until clearActiveSubscription or resetAll runs.
 */
package unnamed

import ai.sync.callinterceptor.CallStateListenerFactory
import ai.sync.callinterceptor.ICEDuringCallServiceBase
import android.telephony.TelephonyManager

internal class CallStateRouter {
    private val cache = EntryCache()

    private var activeSubscriptionId: Int? = null

    fun getForActiveSubscription(
        service: ICEDuringCallServiceBase, subscriptionId: Int
    ): CallStateListener {
        //save only first active subscription
        activeSubscriptionId = activeSubscriptionId ?: subscriptionId
        return getOrCreateInterceptor(service, subscriptionId)
    }

    fun resetAll() {
        clearActiveSubscription()
        cache.clear()
    }

    fun getOrCreateInterceptor(
        service: ICEDuringCallServiceBase,
        subscriptionId: Int
    ): CallStateListener = cache.entries.getOrPut(subscriptionId) {
        CallStateListenerFactory.createListener(
            service
        )
    }

    /**
     * Idle events create a listener but never latch a subscription; e.g. offhook on 1 latches 1,
     * then ringing on 2 creates a listener for 2 but is dropped.
     */
    fun onCallState(service: ICEDuringCallServiceBase, callState: CallState) {
        val interceptor =
            if (callState.state != TelephonyManager.CALL_STATE_IDLE)
                getForActiveSubscription(service, callState.subscriptionId)
            else getOrCreateInterceptor(service, callState.subscriptionId)

        // only the remembered active subscription is forwarded
        if (activeSubscriptionId == callState.subscriptionId) {
            interceptor.onCallStateChanged2(callState.state, callState.subscriptionId, callState.phoneNumber)
        }
    }

    fun clearActiveSubscription() {
        activeSubscriptionId = null
    }

}
