package unnamed

import ai.sync.calls.callinterceptor.UnblockCallerBroadcastReceiver
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.tormetia.leader.R

/**
 * Tells the user that a call was blocked, on its own channel with the sound chosen in the
 * settings.
 */
class BlockNotifier(
    private val context: Context,
    private val ringtonePicker: NotificationRingtoneController,
    private val notification: NotificationSender,
) {
    private val notificationChannelId = NotificationChannelIdStore(context, NOTIFICATION_CHANNEL, KEY_NOTIFICATION_CHANNEL_ID)

    init {
        NotificationChannels.deleteChannel(context, NOTIFICATION_CHANNEL)
        NotificationChannels.createChannel(context, getChannelInfo())
    }

    fun changeSound() {
        NotificationChannels.updateChannel(context, getChannelInfo())
    }

    /** One notification per number, so a second blocked call from it replaces the first; its action unblocks the caller. */
    fun showNotification(context: Context, phoneNumber: String) {
        val unblock = PendingIntent.getBroadcast(context, 0,
            UnblockCallerBroadcastReceiver.createIntent(phoneNumber, context), getPendingIntentFlags())
        val builder = NotificationCompat.Builder(context, notificationChannelId.getChannelId())
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setContentTitle(context.getLocalizedString(R.string.notification_call_blocked_title))
            .setContentText(context.getLocalizedString(R.string.notification_call_blocked_text, phoneNumber))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setSound(getChannelInfo().soundUri)
            .addAction(0, context.getLocalizedString(R.string.button_unblock_caller), unblock)
        notification.showNotification(phoneNumber.hashCode(), builder)
    }

    private fun getChannelInfo() = NotificationChannelInfo(
        notificationChannelId,
        context.getLocalizedString(R.string.channel_name_blocked_calls),
        ringtonePicker.resolveRingtoneUri()
    )

    companion object {
        const val NOTIFICATION_CHANNEL = "channel_id__blocked_calls_id"
        private const val KEY_NOTIFICATION_CHANNEL_ID = "blockedCallsChannelId"
    }
}
