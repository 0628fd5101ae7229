/*
 * Handles the broadcast sent when a notification is tapped. It reads the wrapped activity intent
 * and the notification id from the extras. It then calls notificationsUseCase with the id and,
 * when that succeeds, starts a full data sync. Last, it launches the wrapped activity. That call
 * runs asynchronously, so the activity starts without waiting for it.
 */
package ai.sync.calls.notifications_history.data

import ai.sync.calls.App
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import unnamed.LogLevel2
import unnamed.Logger11
import unnamed.SyncUseCase
import unnamed.WorkspaceDataSync
import unnamed.subscribeSingleLogged

class OnClickBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var notificationsUseCase: WorkspaceDataSync

    @Inject
    lateinit var syncUseCase: SyncUseCase

    override fun onReceive(context: Context, intent: Intent) {
        // The system creates the receiver, so the injected fields are only filled here, before
        // first use.
        App.component.inject(this)
        Logger11.log(LogLevel2.DEBUG, { onReceiveMessage(intent) })

        @Suppress("DEPRECATION")
        val activityIntent = intent.getParcelableExtra<Intent>("activity_intent")
        // The broadcast must carry "notification_id", or the !! throws.
        val notificationId = intent.getStringExtra("notification_id")!!

        notificationsUseCase.getUnreadCount(notificationId)
            .doOnSuccess { syncUseCase.syncAllData() }
            .subscribeSingleLogged(onSuccess = {
                logMarkAsRead(notificationId, it)
            })

        Logger11.log(LogLevel2.DEBUG, { activityIntentMessage(activityIntent) })

        // A receiver's Context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed. Assigning
        // flags replaces any flags the intent already had.
        activityIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(activityIntent)
    }

    companion object {
        private fun onReceiveMessage(intent: Intent) = "OnClickBroadcastReceiver onReceive $intent"
        private fun activityIntentMessage(intent: Intent?) = "OnClickBroadcastReceiver activityIntent $intent"

        private fun markAsReadMessage(notificationId: String) = "OnClickBroadcastReceiver markAsRead $notificationId"
        private fun logMarkAsRead(notificationId: String, unreadCount: Int) {
            Logger11.log(LogLevel2.DEBUG, { markAsReadMessage(notificationId) })
        }

    }
}
