/*
 * Pairs a call state with an optional phone number, defaulting to IDLE and null.
 */
package unnamed

import ai.sync.callinterceptor.ICEDuringCallServiceBase.CallState

data class TelephonyStateWithNumber(val state: CallState = CallState.IDLE, val phoneNumber: String? = null)
