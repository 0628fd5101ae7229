package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build

/**
 * Creates, updates and removes the app's notification channels (Android 8+; a no-op below). A
 * channel's id comes from its [NotificationChannelIdStore], "key.suffix", so a channel whose sound
 * changed is replaced by one under a new id.
 */
object NotificationChannels {

    /**
     * Removes every channel made for this key (the key itself or "key.*").
     */
    fun deleteChannel(context: Context, channelKey: String) {
        if (Build.VERSION.SDK_INT < 26) return
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.notificationChannels
            .filter { it.id == channelKey || it.id.startsWith("$channelKey.") }
            .forEach { manager.deleteNotificationChannel(it.id) }
    }

    fun createChannel(context: Context, info: NotificationChannelInfo) {
        if (Build.VERSION.SDK_INT < 26) return
        val channel = NotificationChannel(
            info.notificationChannelId.getChannelId(),
            info.channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        info.soundUri?.let {
            channel.setSound(it, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
        }
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }

    /**
     * A channel's sound cannot change once created, so the old channel is removed and the current
     * name and sound go to a channel under a new id.
     */
    fun updateChannel(context: Context, info: NotificationChannelInfo) {
        if (Build.VERSION.SDK_INT < 26) return
        context.getSystemService(NotificationManager::class.java)
            .deleteNotificationChannel(info.notificationChannelId.getChannelId())
        info.notificationChannelId.reset()
        createChannel(context, info)
    }
}
