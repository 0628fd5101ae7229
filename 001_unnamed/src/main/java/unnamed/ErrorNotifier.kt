/*
 * Posts high-priority error notifications on a dedicated channel: a relogin prompt, a
 * missing-permissions warning and a sync-failure message for each entity. Construction deletes and
 * recreates the channel with the current localized name and ringtone. registerChannel later
 * updates the channel from freshly built channel info. Every notification opens MainActivity on
 * tap, cancels itself when tapped and goes through the sender under one shared tag. The
 * notification id decides which earlier notification a new one replaces.
 */
package unnamed

import ai.sync.calls.main.MainActivity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.tormetia.leader.R

class ErrorNotifier(
    private val context: Context,
    private val ringtonePicker: NotificationRingtoneController,
    private val notifier: NotificationSender
) {
    /**
     * Holds the channel built from the given id and key, and supplies the id that every builder
     * below uses.
     */
    private val channel = NotificationChannelIdStore(
        context,
        "channel_id__collaboration_errors_id",
        "collaborationErrorsChannelId"
    )

    /**
     * channelInfo is a getter with no backing field, so it can be used here before its
     * declaration. Deleting first means the channel is recreated with current settings on every
     * construction.
     */
    init {
        NotificationChannels.deleteChannel(context, "channel_id__collaboration_errors_id")
        NotificationChannels.createChannel(context, channelInfo)
    }

    /**
     * Rebuilt on each access, so the name and ringtone are resolved again every time, including
     * for each notification's sound.
     */
    private val channelInfo
        get() = NotificationChannelInfo(
            notificationChannelId = channel,
            channelName = getChannelName(),
            soundUri = ringtonePicker.resolveRingtoneUri()
        )

    private fun getChannelName(): String {
        return context.getLocalizedString(R.string.channel_name_errors)
    }

    /**
     * Pushes the current localized name and ringtone to the existing channel, for example after
     * the ringtone choice changes.
     */
    fun registerChannel() {
        NotificationChannels.updateChannel(context, channelInfo)
    }

    /**
     * All three notifications use request code 0 with the same MainActivity intent, so they
     * resolve to the same PendingIntent.
     */
    fun showReloginNotification() {
        PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            getPendingIntentFlags()
        ).also { pendingIntent ->
            val builder = NotificationCompat.Builder(context, channel.getChannelId())
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setContentTitle(context.getString(R.string.error_need_relogin_title))
                .setContentText(context.getString(R.string.error_need_relogin_message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSound(channelInfo.soundUri)
                .setContentIntent(pendingIntent)

            // A fixed id with the shared tag means a new relogin notification replaces the one
            // already shown instead of stacking.
            notifier.showNotification(-1407285683, builder, "TAG_ERROR_NOTIF")
        }
    }

    fun showPermissionNotification() {
        PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            getPendingIntentFlags()
        ).let { pendingIntent ->
            val builder = NotificationCompat.Builder(context, channel.getChannelId())
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setContentTitle(context.getString(R.string.error_not_enough_permissions))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSound(channelInfo.soundUri)
                .setContentIntent(pendingIntent)

            // Its own fixed id keeps the permission warning separate from the relogin prompt while
            // each still replaces its own earlier copy.
            notifier.showNotification(1418827001, builder, "TAG_ERROR_NOTIF")
        }
    }

    fun showSyncFailedNotification(entity: HasUuidAndType, code: String) {
        // Every state other than CREATE is reported as an update.
        val action = when (entity.syncStatus.state) {
            SyncAction.CREATE -> context.getString(R.string.create)
            else -> context.getString(R.string.update)
        }
        // Used as an expression, this when must cover every EntityType, so adding an enum value
        // fails to compile until a label is added here. ACCOUNT gets an empty label.
        val type = when (entity.type) {
            EntityType.WORKSPACE -> context.getString(R.string.workspace)
            EntityType.CALL -> context.getString(R.string.call)
            EntityType.CONTACT -> context.getString(R.string.contact)
            EntityType.BOARD_COLUMN -> context.getString(R.string.board_column)
            EntityType.BOARD_ITEM -> context.getString(R.string.board_item)
            EntityType.BOARD_ORDER -> context.getString(R.string.board_order)
            EntityType.TAG_BOARD_COLUMN -> context.getString(R.string.tag_board_column)
            EntityType.TAG_BOARD_ITEM -> context.getString(R.string.tag_board_item)
            EntityType.TAG_BOARD_ORDER -> context.getString(R.string.tag_board_order)
            EntityType.NOTE -> context.getString(R.string.note)
            EntityType.TASK -> context.getString(R.string.task)
            EntityType.PRICE_PROPOSAL -> context.getString(R.string.price_proposal)
            EntityType.NOTIFICATION -> context.getString(R.string.notification)
            EntityType.PRICE_PROPOSAL_SETTINGS -> context.getString(R.string.price_proposal_settings)
            EntityType.PROFORMA_INVOICE -> context.getString(R.string.proforma_invoice)
            EntityType.FILE -> context.getString(R.string.file)
            EntityType.UNKNOWN -> context.getString(R.string.unknown_entity)
            EntityType.ACCOUNT -> ""
            EntityType.CUSTOM_FIELD -> context.getString(R.string.custom_field)
            EntityType.CUSTOM_FIELD_VALUE -> context.getString(R.string.custom_field_value)
        }

        // The format arguments go in the order action, entity type, error code.
        val title = context.getString(R.string.failed_sync_entity, action, type, code)

        PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            getPendingIntentFlags()
        ).also { pendingIntent ->
            val notification = NotificationCompat.Builder(context, channel.getChannelId())
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSound(channelInfo.soundUri)
                .setContentIntent(pendingIntent)

            // Keying the id on the uuid hash makes repeated failures for one entity replace each
            // other. Different uuids with equal hashes also replace each other.
            notifier.showNotification(entity.uuid.hashCode(), notification, "TAG_ERROR_NOTIF")
        }
    }

    companion object
}
