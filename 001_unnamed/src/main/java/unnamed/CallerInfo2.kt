package unnamed

import ai.sync.callinterceptor.ICEDuringCallServiceBase.CallState

/**
 * The call state the phone listener reported, with the number it came with. With no arguments this
 * is IDLE with a null phone number.
 */
data class CallerInfo2(val state: CallState = CallState.IDLE, val phoneNumber: String? = null)
