package unnamed

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

@Suppress("DEPRECATION")
fun Context.getTelephonyManager(): TelephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager

/**
 * Watches one subscription. Call-state changes are forwarded to onCallStateChanged2 together with
 * subscriptionId, because PhoneStateListener's callback carries no subscription id.
 */
@Suppress("DEPRECATION")
fun CallStateListener.createSubscriptionPhoneStateMonitor(context: Context, subscriptionId: Int): PhoneStateCallback
{
    return object : PhoneStateCallback {

        /**
         * The per-subscription TelephonyManager is created on the first getTelephonyManager call
         * and reused afterwards.
         */
        private val subscriptionTelephonyManager by lazy {
            context.getTelephonyManager().createForSubscriptionId(subscriptionId)
        }

        private val listener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                onCallStateChanged2(state, subscriptionId, phoneNumber)
            }
        }

        override fun onCallStateChanged(state: Int, subId: Int, phoneNumber: String?) {
            super.onCallStateChanged(state, subId, phoneNumber)
        }

        override fun getTelephonyManager(): TelephonyManager {
           return subscriptionTelephonyManager
        }

        override fun getListener(): PhoneStateListener {
            return listener
        }

        override fun start() {
            super.start()
        }

        override fun stop() {
            super.stop()
        }

    }
}
