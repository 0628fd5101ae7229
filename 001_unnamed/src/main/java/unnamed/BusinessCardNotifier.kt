package unnamed

import android.content.Context
import com.tormetia.leader.R

/**
 * The notification channel of the business-card messages, with the sound chosen in the settings.
 */
class BusinessCardNotifier(
    private val context: Context,
    private val ringtonePicker: NotificationRingtoneController,
) {
    private val notificationChannelId = NotificationChannelIdStore(context, NOTIFICATION_CHANNEL, KEY_NOTIFICATION_CHANNEL_ID)

    init {
        NotificationChannels.deleteChannel(context, NOTIFICATION_CHANNEL)
        NotificationChannels.createChannel(context, getChannelInfo())
    }

    fun changeSound() {
        NotificationChannels.updateChannel(context, getChannelInfo())
    }

    private fun getChannelInfo() = NotificationChannelInfo(
        notificationChannelId,
        context.getLocalizedString(R.string.channel_name_business_card),
        ringtonePicker.resolveRingtoneUri()
    )

    companion object {
        const val NOTIFICATION_CHANNEL = "channel_id__business_card_id"
        private const val KEY_NOTIFICATION_CHANNEL_ID = "businessCardChannelId"
    }
}
