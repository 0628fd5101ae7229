/*
 * Watches phone broadcasts and decides when to start the call service. It keeps a call state
 * shared across receiver instances in its companion object. Each broadcast first gives its number
 * to onPhoneNumberDetected. Broadcasts without a number are dropped, except that an idle phone
 * state resets the state. Otherwise the action and current state pick whether to start the service
 * and which number to pass. The service starts only on the first event of a call, when the state
 * is IDLE. Subclasses can supply a fallback number, a different service intent and a failure hook.
 */
package ai.sync.callinterceptor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import availability.CallerIdAvailability
import unnamed.CallDirection
import calldetection.Logger
import utils.toDebugString

@Suppress("DEPRECATION")
open class PhoneBroadcastReceiverBase() : BroadcastReceiver() {
    private enum class ReceiverCallState {
        OUTGOING_CALL,
        INCOMING_CALL,
        IDLE,
    }

    private fun handlePhoneIntent(intent: Intent) {
        val phone = extractPhoneNumber(intent)
        onPhoneNumberDetected(phone)
        log(
            "onReceivedPhone $phone:: " + intent.toDebugString(),
        )
    }

    /**
     * The extras are tried in order: incoming number, on-screen call number, outgoing number, and
     * then the subclass fallback. The result is null only if all four are null.
     */
    protected fun extractPhoneNumber(intent: Intent): String? =
        intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
            ?: intent.getStringExtra("EXTRA_ON_SCREEN_CALL_PHONE_NUMBER")
            ?: intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER)
            ?: fallbackPhoneNumber

    protected open val fallbackPhoneNumber: String? get() = null

    protected open fun onPhoneNumberDetected(phone: String?) {}

    protected fun log(msg: String) {
        Logger.log("PhoneBroadReceiverBase", msg)
    }

    protected open fun onServiceStartFailed(intent: Intent) {
        log("onForegroundServiceStartFailed  " + intent.toDebugString())
    }

    protected open fun createServiceIntent(context: Context) =
        Intent(context, ICEDuringCallServiceBase::class.java)

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        log("onReceive")
        handlePhoneIntent(intent)
        val phoneNumber = extractPhoneNumber(intent)
        // Without a number, nothing below runs, but an idle phone-state broadcast still returns
        // the receiver to IDLE.
        if (phoneNumber.isNullOrBlank()) {
            if (intent.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED &&
                intent.getStringExtra(TelephonyManager.EXTRA_STATE) == TelephonyManager.EXTRA_STATE_IDLE
            ) {
                state = ReceiverCallState.IDLE
            }
            log("onReceive: skip")
            return
        }
        val action = intent.action
        val (shouldStartService, detectedPhoneNumber) =
            when (action) {
                // Only the first outgoing broadcast of a call starts the service; any further one
                // while the state is not IDLE is ignored.
                Intent.ACTION_NEW_OUTGOING_CALL ->
                    if (state == ReceiverCallState.IDLE) {
                        state = ReceiverCallState.OUTGOING_CALL
                        true to extractPhoneNumber(intent)
                    } else {
                        false to null
                    }
                "android.intent.action.ACTION_ON_SCREEN_CALL" -> {
                    log("ACTION_ON_SCREEN_CALL")
                    if (state == ReceiverCallState.IDLE) {
                        // phoneNumber is already known to be non-blank here.
                        val phoneNumber = extractPhoneNumber(intent) ?: return
                        val type =
                            intent.getSerializableExtra(
                                "EXTRA_ON_SCREEN_CALL_DIRECTION",
                            ) as? CallDirection
                                ?: CallDirection.UNKNOWN
                        // Any direction other than INCOMING, including a missing or UNKNOWN extra,
                        // is treated as outgoing.
                        state =
                            if (type == CallDirection.INCOMING) {
                                ReceiverCallState.INCOMING_CALL
                            } else {
                                ReceiverCallState.OUTGOING_CALL
                            }
                        true to phoneNumber
                    } else {
                        false to null
                    }
                }
                TelephonyManager.ACTION_PHONE_STATE_CHANGED ->
                    when (intent.getStringExtra(TelephonyManager.EXTRA_STATE) ?: return) {
                        TelephonyManager.EXTRA_STATE_RINGING ->
                            if (state == ReceiverCallState.IDLE) {
                                state = ReceiverCallState.INCOMING_CALL
                                true to extractPhoneNumber(intent)
                            } else {
                                // A second ringing broadcast during a call does not start the
                                // service again.
                                false to extractPhoneNumber(intent)
                            }
                        TelephonyManager.EXTRA_STATE_IDLE -> {
                            state = ReceiverCallState.IDLE
                            false to null
                        }
                        // Off-hook only logs. The state keeps INCOMING_CALL or OUTGOING_CALL until
                        // an idle broadcast arrives.
                        TelephonyManager.EXTRA_STATE_OFFHOOK -> {
                            log("EXTRA_STATE_OFFHOOK :: " + extractPhoneNumber(intent))
                            false to null
                        }
                        else -> false to null
                    }
                else -> false to null
            }
        // The service is started only on API 34 and below, and only when caller ID is available.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            shouldStartService &&
            CallerIdAvailability.isAvailable(context)
        ) {
            // This is read after the when block has updated the state, so an incoming ringing
            // event sends false and the outgoing and on-screen cases send the matching direction.
            val isOutgoingCall = state == ReceiverCallState.OUTGOING_CALL
            val serviceIntent =
                createServiceIntent(context).apply {
                    putExtra(ICEDuringCallServiceBase.EXTRA_IS_OUTGOING_CALL, isOutgoingCall)
                    putExtra(ICEDuringCallServiceBase.EXTRA_DETECTED_PHONE_NUMBER, detectedPhoneNumber)
                }
            log("startForegroundService")
            try {
                ContextCompat.startForegroundService(context, serviceIntent)
            } catch (e: Exception) {
                Logger.error("Error", "Error", e)
                // A failed start leaves the state already advanced, so later broadcasts in the
                // same call will not retry the start.
                onServiceStartFailed(intent)
            }
        }
    }

    companion object {
        /**
         * The state lives in the companion object, so it survives across broadcasts in the process
         * even though each broadcast may use a new receiver instance.
         */
        private var state: ReceiverCallState = ReceiverCallState.IDLE
    }
}
