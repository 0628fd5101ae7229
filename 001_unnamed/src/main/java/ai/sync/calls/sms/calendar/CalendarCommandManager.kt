/*
 * Sends commands to another app's package by broadcast and reads its answer. confirm sends an
 * ordered broadcast that carries a code, and a receiver created per call gets the final result
 * extras. That receiver checks that the returned intent echoes the same code before passing the
 * "confirmed" flag to the caller's callback. sendStatus sends a plain broadcast with a status
 * string and expects no answer.
 */
package ai.sync.calls.sms.calendar

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import unnamed.logExtraInfo

class CalendarCommandManager(
    private val context: Context,
) {
    /**
     * The ordered broadcast starts with result code RESULT_OK and empty result data, so receivers
     * in the target package can write "confirmed" into the shared extras; the local receiver runs
     * last and sees the final extras, and it returns without calling onResult when the returned
     * intent is null or has no "code" extra.
     */
    fun confirm(code: String, onResult: (Boolean) -> Unit) {
        val intent = Intent(ActionConfirm).apply {
            setPackage(SyncAppPackage)
            putExtra("code", code)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                ErrorLogger.log("CalendarCommanderManager", "onReceive : ${intent?.action} :: ${intent?.logExtraInfo()} ")
                val result = getResultExtras(true) ?: return
                val intentCode = intent?.getStringExtra("code") ?: return
                // A different code reports false without reading the extras, so an answer to
                // another confirm call is never taken as this one's confirmation.
                if (intentCode == code) {
                    onConfirmResult(result, onResult)
                } else {
                    ErrorLogger.log("CalendarCommanderManager", "onReceive : cancel ")
                    onResult(false)
                }
            }
        }
        ErrorLogger.log("CalendarCommanderManager", "confirm : sendOrderedBroadcast ")
        // No receiver permission is required, a null scheduler delivers the result on the main
        // thread, and initial data and extras are both null.
        context.sendOrderedBroadcast(intent, null, receiver, null, Activity.RESULT_OK, null, null)
    }

    private fun onConfirmResult(
        extras: Bundle,
        onConfirmed: (Boolean) -> Unit,
    ) {
        // When no receiver set the key, the default false makes the outcome a refusal.
        val confirm = extras.getBoolean("confirmed", false)
        ErrorLogger.log("CalendarCommanderManager", "GOT CONFIRMED =  $confirm ")
        onConfirmed(confirm)
    }

    /**
     * This is one-way: nothing is read back, unlike confirm's ordered broadcast.
     */
    fun sendStatus(status: String) {
        val intent = Intent(ActionStatus).apply {
            setPackage(SyncAppPackage)
            putExtra("status", status)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        ErrorLogger.log("CalendarCommanderManager", "sendStatus : sendBroadcast ")
        context.sendBroadcast(intent)
    }

    companion object {
        private const val ActionConfirm = "com.tormetia.leader.ACTION_CONFIRM"
        private const val ActionStatus = "com.tormetia.leader.ACTION_STATUS"
        private const val SyncAppPackage = "me.sync.syncai"
    }
}
