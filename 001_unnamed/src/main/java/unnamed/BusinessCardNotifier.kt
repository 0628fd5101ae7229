package unnamed

import ai.sync.calls.businesscard.feature.cardmessage.CardMessageActivity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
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

    /** A message a caller left through the business card: the caller's name (else number) and the text; a tap opens it. */
    fun show(context: Context, phoneNumberHelper: PhoneNumberHelper, message: BusinessCardMessage, contact: Contact) {
        val uuid = message.uuid.orEmpty()
        val pendingIntent = PendingIntent.getActivity(context, uuid.hashCode(), CardMessageActivity.createIntent(context, uuid), getPendingIntentFlags())
        val builder = NotificationCompat.Builder(context, notificationChannelId.getChannelId())
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setContentTitle(contact.name.orDefault(phoneNumberHelper.formatNumber(message.phone).wrapUnicode()))
            .setContentText(message.message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        context.getSystemService(NotificationManager::class.java).notify(uuid.hashCode(), builder.build())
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
