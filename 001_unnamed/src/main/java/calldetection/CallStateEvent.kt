package calldetection

/** One call state change: a TelephonyManager CALL_STATE_* value, the number if known, and the call it belongs to. */
data class CallStateEvent(
    val state: Int,
    val phoneNumber: String?,
    val callId: Int,
)
