/*
 * Posts notifications only while the notification permission is granted. Each call checks the
 * permission again, and the decision is logged.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import ai.sync.calls.task.ui.reminder.notifySafe
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat

class NotificationSender(
    private val context: Context,
    private val checkPermissionUseCase: CheckPermissionUseCase
) {

    companion object

    /**
     * The getter queries the use case on every read. showNotification reads it twice, once in the
     * log message and once in the check.
     */
    val isNotificationPermissionGranted: Boolean
        get() = checkPermissionUseCase.hasNotificationPermission()

    fun showNotification(
        id: Int,
        builder: NotificationCompat.Builder,
        tag: String? = null
    ) {
        Log.d("NOTIFICATION_SYNC_DEBUG", "Notification.show() called: id=$id, tag=$tag, isPostNotificationGranted=$isNotificationPermissionGranted")
        // Without permission the notification is dropped, not queued, so a later grant does not
        // show it.
        if (isNotificationPermissionGranted) {
            Log.d("NOTIFICATION_SYNC_DEBUG", "Calling notificationManager.notifySafe()")
            // The tag defaults to null. Together with id it identifies the notification to
            // notifySafe.
            context.notificationManagerCompat.notifySafe(id, builder, tag)
            Log.d("NOTIFICATION_SYNC_DEBUG", "notificationManager.notifySafe() completed")
        } else {
            AppLogger.logDebug("Notification", "show: no permission -> skip")
            Log.w("NOTIFICATION_SYNC_DEBUG", "POST_NOTIFICATION permission NOT granted - skipping notification!")
        }
    }

}
