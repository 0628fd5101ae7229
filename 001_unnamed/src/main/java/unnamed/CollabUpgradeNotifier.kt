/*
 * Posts and cancels a high-priority notice asking the user to upgrade for collaboration.
 * Construction rebuilds its channel with the current ringtone. showNotification returns early for
 * premium users or when offline. Otherwise it builds a notification that opens MainActivity and
 * hands it to NotificationSender under a fixed tag and id, which cancelNotification reuses.
 */
package unnamed

import ai.sync.calls.logging.Logger
import ai.sync.calls.main.MainActivity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.tormetia.leader.R

class CollabUpgradeNotifier(
    private val context: Context,
    private val ringtonePicker: NotificationRingtoneController,
    private val userSettings: UserSessionStorage,
    private val notification: NotificationSender
) {

    private val channel = NotificationChannelIdStore(
        context,
        ALERT_CHANNEL_ID_COLLABORATION_UPGRADE,
        "collaborationNeedUpgradeChannelId"
    )

    init {
        // Android fixes a channel's sound once the channel is created, so deleting and re-creating
        // it on each construction applies the ringtone resolved now.
        NotificationChannels.deleteChannel(context, ALERT_CHANNEL_ID_COLLABORATION_UPGRADE)
        NotificationChannels.createChannel(context, buildNotification())
    }

    fun showNotification() {
        if (!shouldNotify()) {
            Logger.logDebug(TAG, "skip")
            return
        }

        // Tapping the notice starts MainActivity, and setAutoCancel removes the notice afterwards.
        val intent =
            PendingIntent.getActivity(
                context, 0, Intent(
                    context,
                    MainActivity::class.java
                ), getPendingIntentFlags()
            )

        val builder = with(NotificationCompat.Builder(context, channel.getChannelId())) {
            setSmallIcon(R.drawable.ic_notification)

            setColor(ContextCompat.getColor(context, R.color.colorAccent))
            setContentTitle(context.getString(R.string.notification_collab_need_upgrade))
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setAutoCancel(true)
            // Resolves the ringtone again here rather than reusing the one from init.
            setSound(buildNotification().soundUri)
            setContentIntent(intent)
        }

        notification.showNotification(ALERT_NOTIFICATION_ID_COLLAB_UPGRADE, builder, NOTIFICATION_TAG_COLLAB_UPGRADE)
    }

    fun cancelNotification() {
        // The tag and id must match the pair passed in showNotification, or the posted notice
        // stays.
        context.notificationManagerCompat.cancel(NOTIFICATION_TAG_COLLAB_UPGRADE, ALERT_NOTIFICATION_ID_COLLAB_UPGRADE)
    }

    private fun buildNotification(): NotificationChannelInfo {
        return NotificationChannelInfo(channel, getChannelName(), ringtonePicker.resolveRingtoneUri())
    }

    private fun getChannelName(): String {
        return context.getLocalizedString(R.string.channel_name_need_upgrade)
    }

    /**
     * Notifies only non-premium users who have a network connection.
     */
    private fun shouldNotify(): Boolean = !userSettings.isPremium && context.isNetworkAvailable()

    companion object {
        private const val TAG = "CollabUpgradeNotification"
        private const val ALERT_CHANNEL_ID_COLLABORATION_UPGRADE = "channel_id__collaboration_need_upgrade"
        private const val NOTIFICATION_TAG_COLLAB_UPGRADE = "TAG_COLLAB_UPGRADE"
        private const val ALERT_NOTIFICATION_ID_COLLAB_UPGRADE = 2093117831
    }

}
