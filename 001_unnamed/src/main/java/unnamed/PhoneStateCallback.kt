package unnamed

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

interface PhoneStateCallback : CallStateListener {
    companion object

    /**
     * Starts listening to the phone state changes
     */
    fun start() {
        // When telephonyManager is null, start and stop do nothing.
        telephonyManager?.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    /**
     * Stops listening to the phone state changes
     *
     */
    fun stop() {
        // Passing the same listener with LISTEN_NONE ends the updates that start registered.
        telephonyManager?.listen(listener, PhoneStateListener.LISTEN_NONE)
    }

    val telephonyManager: TelephonyManager?
    val listener: PhoneStateListener

    /**
     * subscriptionId is dropped; only state and number reach the listener.
     */
    override fun onCallStateChanged2(state: Int, subscriptionId: Int, phoneNumber: String?) {
        listener.onCallStateChanged(state, phoneNumber)
    }
}
