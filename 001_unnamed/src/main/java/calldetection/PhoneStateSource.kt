package calldetection

/** Where a call session hears the phone's call state changes (TelephonyManager CALL_STATE_* and number). */
interface PhoneStateSource {
    fun start(listener: (state: Int, phoneNumber: String?) -> Unit)
    fun stop()
}
