package unnamed

import android.provider.CallLog

/** Direction of a call; value is the CallLog.Calls.TYPE it stands for (NONE: no type/filter). */
enum class CallType(val value: Int) {
    NONE(0),
    INCOMING(CallLog.Calls.INCOMING_TYPE),
    OUTGOING(CallLog.Calls.OUTGOING_TYPE),
    MISSED(CallLog.Calls.MISSED_TYPE),
    REJECTED(CallLog.Calls.REJECTED_TYPE);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): CallType = entries.firstOrNull { it.value == value } ?: NONE
    }
}
