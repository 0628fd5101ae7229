/*
 * Broadcast target for a share chooser's IntentSender. When the user picks an app, it logs the
 * chosen component and tells ShareBusinessCardHandler that a share target was selected. The
 * component itself is not passed on.
 */
package ai.sync.calls.businesscard.feature.share

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import javax.inject.Inject
import dagger.android.AndroidInjection
import unnamed.getPendingIntentFlags
import unnamed.logInfo as intentLogInfo
import unnamed.logExtraInfo

class ShareReceiver : BroadcastReceiver() {

    @Inject
    lateinit var shareBusinessCardHandler: ShareBusinessCardHandler

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent returns before injection, so the handler is never reached for it.
        if (intent == null) return
        AndroidInjection.inject(this, context)
        val componentNameKey = Intent.EXTRA_CHOSEN_COMPONENT
        val shareSelected = intent.getParcelableExtra<ComponentName>(componentNameKey)
        ErrorLogger.logDebug("ShareReceiver", "onReceive: ${intent.intentLogInfo()} :: ${intent.logExtraInfo()} :: $shareSelected")
        shareBusinessCardHandler.onShareSelected()
    }

    companion object {

        /**
         * Uses request code 0 and an explicit intent, so repeated calls match the same
         * PendingIntent. How an existing one is treated depends on the flags from
         * getPendingIntentFlags.
         */
        fun createPendingIntentSender(context: Context): IntentSender {
            val intent = Intent(context, ShareReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                getPendingIntentFlags()
            )
            return pendingIntent.intentSender
        }
    }
}
