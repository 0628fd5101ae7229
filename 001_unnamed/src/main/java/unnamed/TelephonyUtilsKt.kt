/*
 * Looks up the TelephonyManager and builds a per-subscription PhoneStateCallback. Its listener
 * reports call-state changes to the receiving CallStateListener, together with the subscription id
 * the callback was built for.
 */
package unnamed

import android.content.Context
import android.content.Context.TELEPHONY_SERVICE
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

/**
 * The non-null cast throws if getSystemService returns null for the telephony service.
 */
@Suppress("DEPRECATION")
fun Context.getTelephonyManager(): TelephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager

@Suppress("DEPRECATION")
fun CallStateListener.createSubscriptionPhoneStateMonitor(context: Context, subscriptionId: Int): PhoneStateCallback
{
    return object : PhoneStateCallback {

        /**
         * Created on the first read of telephonyManager and reused afterwards, scoped to the
         * captured subscriptionId.
         */
        private val subscriptionTelephonyManager by lazy {
            context.getTelephonyManager().createForSubscriptionId(subscriptionId)
        }

        override val listener: PhoneStateListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                // Calls the receiver's onCallStateChanged2, not this object's override, and adds
                // the bound subscriptionId to the state and number.
                this@createSubscriptionPhoneStateMonitor.onCallStateChanged2(state, subscriptionId, phoneNumber)
            }
        }

        override fun onCallStateChanged2(state: Int, subscriptionId: Int, phoneNumber: String?) {
            super.onCallStateChanged2(state, subscriptionId, phoneNumber)
        }

        override val telephonyManager: TelephonyManager
            get() = subscriptionTelephonyManager

        override fun start() {
            super.start()
        }

        override fun stop() {
            super.stop()
        }

    }
}
