/*
 * Turns an SMS send result code into an exception, or into null when the send succeeded.
 */
package unnamed

import ai.sync.calls.assistant.SmsSendingError
import android.app.Activity
import android.telephony.SmsManager

object SmsErrorFactory {
    fun fromResultCode(resultCode: Int): Exception? {
        // Codes not listed still give an error that names the number; for example, 5 gives "Code
        // :5". Callers must treat null as success.
        return when (resultCode) {
            Activity.RESULT_OK -> null
            SmsManager.RESULT_ERROR_GENERIC_FAILURE -> SmsSendingError("generic failure")
            SmsManager.RESULT_ERROR_RADIO_OFF -> SmsSendingError("radio off")
            SmsManager.RESULT_ERROR_NULL_PDU -> SmsSendingError("null pdu")
            SmsManager.RESULT_ERROR_NO_SERVICE -> SmsSendingError("no service")
            else -> SmsSendingError("Code :$resultCode")
        }
    }
}
