/*
 * Listens for the system broadcast sent when system dialogs close and turns its "reason" extra
 * into calls on one CloseSystemDialogsListener. startListening registers a receiver once and keeps
 * the listener. stopListening unregisters the receiver and drops both, and only after that can
 * startListening take a new listener.
 */
package ai.sync.base.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import unnamed.CloseSystemDialogsListener

class CloseSystemDialogsWatcher(private val context: Context) {

    private var receiver: CloseSystemDialogsEventReceiver? = null
    /**
     * Guards against double registration, so a second startListening call is ignored and the first
     * listener stays.
     */
    private var registered = false
    private var listener: CloseSystemDialogsListener? = null

    fun startListening(listener: CloseSystemDialogsListener) {
        if (registered) {
            return
        }

        registered = true
        this.listener = listener
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        receiver = CloseSystemDialogsEventReceiver()
        ContextCompat.registerReceiver(context, receiver!!, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun stopListening() {
        if (!registered) {
            return
        }
        registered = false
        context.unregisterReceiver(receiver)
        receiver = null
        listener = null
    }

    companion object {}

    inner class CloseSystemDialogsEventReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = (intent as Intent?)?.let { it.action }
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS != action) {
                return
            }

            // A broadcast without a reason extra is dropped, and any reason other than the two
            // matched values reports a generic close.
            val reason = (intent as Intent?)?.let { it.getStringExtra("reason") } ?: return
            when (reason) {
                "homekey" -> listener?.onHomeKeyPressed()
                "recentapps" -> listener?.onRecentAppsPressed()
                else -> listener?.onSystemDialogsClosed()
            }
        }
    }
}
