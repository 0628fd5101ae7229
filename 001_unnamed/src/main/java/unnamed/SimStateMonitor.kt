/*
 * Listens for call state changes. It starts one monitor per SIM card reported by SimCardManager.
 * When no monitor was added, it registers a single listener on the default TelephonyManager for
 * call state only. stopListening unregisters that listener and stops and forgets every per-SIM
 * monitor.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

class SimStateMonitor(
    private val context: Context,
    private val simCardManager: SimCardManager
) {
    private val telephonyManager: TelephonyManager by lazy {
        context.getTelephonyManager()
    }

    private var phoneStateListener: PhoneStateListener? = null
    private val activeListeners = HashSet<PhoneStateCallback>()

    fun startListening(listener: CallStateListener) {
        val simCards = simCardManager.getSimCards()
        AppLogger.logMessage("SIM", simCards.toString())

        if (simCards.isNotEmpty()) {
            simCards.forEach { simCard ->
                val subscriptionId = simCard.subscriptionId
                val phoneStateMonitor = listener.createSubscriptionPhoneStateMonitor(
                    context = context,
                    subscriptionId = subscriptionId
                )
                phoneStateMonitor.start()
                activeListeners.add(phoneStateMonitor)
            }
        }

        // Register a general phone state listener to track call state
        if (activeListeners.isEmpty()) {
            // The monitor built for INVALID_SUBSCRIPTION_ID is never started; only its listener is
            // used.
            val generalListener = listener.createSubscriptionPhoneStateMonitor(
                context = context,
                subscriptionId = SubscriptionManager.INVALID_SUBSCRIPTION_ID
            ).listener
            telephonyManager.listen(generalListener, PhoneStateListener.LISTEN_CALL_STATE)
            phoneStateListener = generalListener
        }
    }

    fun stopListening() {
        phoneStateListener?.let {
            telephonyManager.listen(it, PhoneStateListener.LISTEN_NONE)
        }

        activeListeners.forEach { it.stop() }
        activeListeners.clear()
    }
}
