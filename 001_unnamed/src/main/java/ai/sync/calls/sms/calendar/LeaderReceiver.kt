/*
 * Handles the leader action broadcast. It reads a JSON extra, marks received=true in the ordered
 * broadcast's result extras and queues the JSON on CalendarActionHandler with a callback that only
 * logs completion.
 */
package ai.sync.calls.sms.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject
import unnamed.logError
import unnamed.logExtraInfo

class LeaderReceiver : DaggerBroadcastReceiver() {
    @Inject
    lateinit var commandManager: CalendarCommandManager

    @Inject
    lateinit var calendarActionHandler: CalendarActionHandler


    override fun onReceive(context: Context, intent: Intent?) {
        // The Dagger base class injects the lateinit fields here, so this call must come before
        // either field is used.
        super.onReceive(context, intent)
        try {
            Log.v("LeaderReceiver", "Intent: ${intent?.action} ::${intent?.logExtraInfo()} ")
            // With true, a Bundle is created if none exists, so "received" can be written back to
            // the ordered broadcast's sender.
            val results = getResultExtras(true) ?: return
            if (intent?.action == ActionIntent) {
                val json = intent.getStringExtra("info_extras") ?: return
                // A missing or blank payload returns before "received" is set, so the sender sees
                // no acknowledgement.
                if (json.isBlank()) return

                Log.v("LeaderReceiver", "Json: $json")
                results.putBoolean("received", true)
                Log.v("LeaderReceiver", "Send received true")

                calendarActionHandler.enqueueAction(json, ::onLeaderActionDone)

                // setResultCode throws when the broadcast was not sent as ordered. Catching it
                // keeps that case from failing after the action is already queued.
                try {
                    setResultCode(Activity.RESULT_OK)
                } catch (e: Exception) {
                    logError(e)
                }
            }
        } catch (e: Exception) {
            logError(e)
        }
    }

    companion object {
        private const val ActionIntent = "com.tormetia.leader.ACTION"

        fun onLeaderActionDone() {
            Log.v("LeaderReceiver", "onLeaderAction: DONE")
        }
    }
}
