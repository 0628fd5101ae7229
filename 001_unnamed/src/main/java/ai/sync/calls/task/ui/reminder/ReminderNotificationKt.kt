/*
 * Posts a notification. If building or posting throws, it retries once with the sound removed,
 * then logs and gives up.
 */
@file:JvmName("ReminderNotificationKt")

package ai.sync.calls.task.ui.reminder

import ai.sync.calls.ErrorLogger
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

fun NotificationManager.notifySafe(id: Int, builder: NotificationCompat.Builder, tag: String? = null) {
    try {
        notify(tag, id, builder.build())
    } catch (e: Exception) {
        // Only this variant logs the first failure; the compat variant below logs just the second.
        ErrorLogger.instance.logError("Error", "Error", e)
        try {
            // setSound(null) also changes the caller's builder, so the builder stays soundless
            // afterwards.
            notify(tag, id, builder.setSound(null).build())
        } catch (e: Exception) {
            ErrorLogger.instance.logError("Error", "setSound(null) -> Error", e)
            ErrorLogger.instance.logError("SYNC", "notifySafe error", e)
        }
    }
}

fun NotificationManagerCompat.notifySafe(id: Int, builder: NotificationCompat.Builder, tag: String? = null) {
    try {
        notify(tag, id, builder.build())
    } catch (e: Exception) {
        try {
            notify(tag, id, builder.setSound(null).build())
        } catch (e: Exception) {
            ErrorLogger.instance.logError("SYNC", "notifySafe error", e)
        }
    }
}
