/*
 * Posts collaboration notifications on one channel and cancels them. Construction deletes a
 * channel and recreates it from a config whose name comes from a string resource and whose sound
 * comes from the ringtone controller; createChannel repeats only the create step. showNotification
 * renders the type's message as HTML, wraps the router's intent in a broadcast to
 * OnClickBroadcastReceiver, and hands the builder to the sender keyed by the UUID hash and the
 * type's tag. cancelNotification removes posts by that same hash and tag, so both must start from
 * the same UUID string.
 */
package unnamed

import ai.sync.calls.notifications_history.data.OnClickBroadcastReceiver
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.tormetia.leader.R

public class NotificationFactory(
    context: Context,
    ringtonePicker: NotificationRingtoneController,
    notificationsRouterIntentCreator: NotificationIntentFactory,
    notification: NotificationSender
) {
    private val notificationsRouterIntentCreator: NotificationIntentFactory = notificationsRouterIntentCreator

    private val context: Context = context
    private val channelHelper: NotificationChannelIdStore
    private val ringtonePicker: NotificationRingtoneController = ringtonePicker
    private val notification: NotificationSender = notification

    /**
     * channelHelper must be assigned before buildChannelConfig runs, because the config is built
     * from it. The delete-then-create sequence repeats for every new instance.
     */
    init {
        channelHelper = NotificationChannelIdStore(
            context,
            "channel_id__collaboration_id",
            "collaborationChannelId"
        )
        NotificationChannels.deleteChannel(context, "channel_id__collaboration_id")
        NotificationChannels.createChannel(
            context,
            buildChannelConfig()
        )
    }

    /**
     * The config is built anew on each call, so the localized name and the ringtone URI are
     * resolved again every time, even when showNotification only needs soundUri.
     */
    private fun buildChannelConfig(): NotificationChannelInfo {
        return NotificationChannelInfo(
            channelHelper,
            getChannelName(),
            ringtonePicker.resolveRingtoneUri()
        )
    }

    public fun createChannel() {
        NotificationChannels.createChannel(
            context,
            buildChannelConfig()
        )
    }

    /**
     * A posted notification is identified by its tag plus an int id, so the id here is the UUID's
     * hashCode, as in showNotification. A null type cancels under every NotificationType tag,
     * which covers whichever one was used to post. Failures go to the crash reporter and are not
     * thrown.
     */
    public fun cancelNotification(notificationId: String, notificationType: NotificationType?) {
        try {
            val with = NotificationManagerCompat.from(context)
            Logger11.log(
                LogCategory.NOTIFICATIONS,
                { "removeSystemNotificationForNotificationId $notificationId" }
            )
            if (notificationType != null) {
                with.cancel(notificationType.tag, notificationId.hashCode())
            } else {
                for (type in NotificationType.values()) {
                    with.cancel(type.tag, notificationId.hashCode())
                }
            }
        } catch (e: Exception) {
            CrashReporter.recordException(e)
        }
    }

    private fun getChannelName(): String {
        return getLocalizedString(context, R.string.channel_name_collaboration)
    }

    /**
     * Any exception, such as params that do not match the format placeholders in the resource, is
     * logged and reported instead of reaching the caller.
     */
    public fun showNotification(bcNotification: BCNotification) {
        try {
            Logger11.log(
                LogCategory.STREAM_TAG,
                {
                    java.lang.String.format(
                        "showNotification bcNotification %s",
                        bcNotification
                    )
                }
            )
            Logger11.log(
                LogCategory.STREAM_TAG,
                { "showNotification bcNotification.notificationType.template " + bcNotification.notificationType.messageRes }
            )
            Logger11.log(
                LogCategory.STREAM_TAG,
                {
                    java.lang.StringBuilder("params ")
                        .append(bcNotification.params?.toTypedArray())
                        .toString()
                }
            )

            Log.d("NOTIFICATION_SYNC_DEBUG", "=== PREPARING SYSTEM NOTIFICATION ===")
            Log.d("NOTIFICATION_SYNC_DEBUG", "uuid=" + bcNotification.uuid)
            Log.d(
                "NOTIFICATION_SYNC_DEBUG",
                "type=" + bcNotification.notificationType + " (strKey=" + bcNotification.notificationType.tag + ")"
            )
            Log.d("NOTIFICATION_SYNC_DEBUG", "dataType=" + bcNotification.dataType)
            Log.d("NOTIFICATION_SYNC_DEBUG", "dataId=" + bcNotification.dataId)
            Log.d("NOTIFICATION_SYNC_DEBUG", "params=" + bcNotification.params)
            Log.d("NOTIFICATION_SYNC_DEBUG", "isRead=" + bcNotification.isRead)

            // With params, the type's string resource acts as a format template: a template "%1$s
            // shared %2$s" with params [A, B] gives "A shared B", and HTML tags are then parsed.
            // Without params the resource is read unformatted, so any placeholders stay literal.
            val params = bcNotification.params
            val formattedMessage: Spanned
            if (params != null) {
                formattedMessage = HtmlCompat.fromHtml(
                    context.getString(
                        bcNotification.notificationType.messageRes,
                        *params
                            .toTypedArray<Any>()
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ) ?: HtmlCompat.fromHtml(
                    context.getString(bcNotification.notificationType.messageRes),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                formattedMessage =
                    HtmlCompat.fromHtml(
                        context.getString(bcNotification.notificationType.messageRes),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
            }
            val intent: Intent = notificationsRouterIntentCreator.createIntent(
                bcNotification.notificationType,
                bcNotification.dataId,
                bcNotification.dataType
            )
            // The notification does not launch the router's intent. The intent travels as an extra
            // to OnClickBroadcastReceiver, together with the notification UUID.
            val onBroadcastIntent: Intent =
                Intent(context, OnClickBroadcastReceiver::class.java)
            onBroadcastIntent.putExtra("activity_intent", intent)
            onBroadcastIntent.putExtra("notification_id", bcNotification.uuid)
            // Using the UUID hash as the request code keeps notifications from sharing one
            // PendingIntent, since Android treats intents that differ only in extras as the same.
            val pending: PendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    bcNotification.uuid.hashCode(),
                    onBroadcastIntent,
                    getPendingIntentFlags()
                )
            // setPriority(1) is NotificationCompat.PRIORITY_HIGH. The sound is also set on the
            // builder, which applies where no channel is used, and it comes from a freshly built
            // config.
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(
                context,
                channelHelper.getChannelId()
            )

                .setSmallIcon(R.drawable.ic_notification)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorAccent
                    )
                )
                .setContentTitle(formattedMessage)
                .setPriority(1)
                .setAutoCancel(true)
                .setSound(buildChannelConfig().soundUri)
                .setContentIntent(pending)

            Log.d(
                "NOTIFICATION_SYNC_DEBUG",
                "Calling notification.show() with id=" + bcNotification.uuid.hashCode() + ", tag=" + bcNotification.notificationType.tag
            )
            // This id and tag pair is what cancelNotification must reproduce.
            notification.showNotification(
                bcNotification.uuid.hashCode(),
                builder,
                bcNotification.notificationType.tag
            )
            Log.d("NOTIFICATION_SYNC_DEBUG", "notification.show() completed")
        } catch (e: Exception) {
            Log.e("NOTIFICATION_SYNC_DEBUG", "Error showing notification", e)
            CrashReporter.recordException(e)
        }
    }

    companion object
}
