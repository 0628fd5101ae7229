/*
 * Turns an SMS-received broadcast into an SmsInfo holding the sender and the full text, and hands
 * it to the subclass's onSmsReceived. Broadcasts with any other action are ignored.
 */
package ai.sync.assistant

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Telephony
import android.telephony.SmsMessage

/**
 * Receives incoming SMS messages and passes the sender number and message body to [onSmsReceived].
 */
abstract class IncomingSmsBaseBroadcastReceiver : BroadcastReceiver() {

    abstract fun onSmsReceived(context: Context, smsInfo: SmsInfo)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION) {
            extractSmsInfo(intent.extras)?.also { onSmsReceived(context, it) }
        }
    }

    /**
     * Returns null when the extras are missing, hold no "pdus" array, or hold an empty one. It
     * also returns null when any PDU fails to cast or parse, because every exception is caught.
     * Otherwise the sender comes from the first PDU only, and a null body counts as "".
     */
    fun extractSmsInfo(extras: Bundle?): SmsInfo? =
        try {
            val pdus = extras?.get("pdus") as? Array<*>
            if (!pdus.isNullOrEmpty()) {
                // All PDUs are read and their bodies joined in order
                val messages = pdus.map { SmsMessage.createFromPdu(it as ByteArray) }
                SmsInfo(
                    phoneNumber = messages[0].originatingAddress,
                    message = messages.joinToString("") { it.messageBody.orEmpty() }
                )
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }

    /**
     * phoneNumber is nullable because originatingAddress can be null.
     */
    data class SmsInfo(val phoneNumber: String?, val message: String)

    companion object {
    }
}
