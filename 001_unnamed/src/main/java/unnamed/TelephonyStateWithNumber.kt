package unnamed

import ai.sync.calls.callinterceptor.CallStateMappers

/**
 * With no arguments this is IDLE with a null phone number.
 */
data class TelephonyStateWithNumber(val state: CallStateMappers = CallStateMappers.IDLE, val phoneNumber: String? = null)
