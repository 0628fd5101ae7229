/*
 * Posts a high-priority notification that opens WelcomeActivity with a login extra, on a channel
 * named by a localized string and given a sound by the ringtone controller. Construction deletes
 * and then recreates that channel, and getChannelConfig() builds a fresh config on each call.
 */
package unnamed

import ai.sync.calls.activity.welcome.WelcomeActivity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.tormetia.leader.R

class LoginNotifier(
  private val context: Context,
  private val ringtonePicker: NotificationRingtoneController,
  private val notification: NotificationSender
) {

  private val channel = NotificationChannelIdStore(context, LOGIN_CHANNEL_REQ_ID, CHANNEL_NAME)

  /**
   * Deleting before creating means each construction rebuilds the channel from the current
   * localized name and ringtone URI.
   */
  init {
    NotificationChannels.deleteChannel(context, LOGIN_CHANNEL_REQ_ID)
    NotificationChannels.createChannel(context, getChannelConfig())
  }

  fun cancelNotification() {
    NotificationChannels.updateChannel(context, getChannelConfig())
  }

  fun getChannelName(): String = context.getLocalizedString(R.string.channel_name_login_id)

  fun getChannelConfig(): NotificationChannelInfo =
    NotificationChannelInfo(
      notificationChannelId = channel,
      channelName = getChannelName(),
      soundUri = ringtonePicker.resolveRingtoneUri()
    )

  /**
   * The context parameter shadows the constructor's context, so the intent, the PendingIntent and
   * the builder all use the caller's.
   */
  fun showLoginNotification(context: Context) {
    val intent = Intent(context, WelcomeActivity::class.java).apply {
      putExtra("extra-show-login", true)
      // SINGLE_TOP with CLEAR_TOP reuses an existing WelcomeActivity and clears the activities
      // above it, instead of stacking a new instance.
      flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }

    val pendingIntent = PendingIntent.getActivity(
      context,
      1,
      intent,
      getPendingIntentFlags()
    )

    val notification = NotificationCompat.Builder(context, channel.getChannelId())
      .setSmallIcon(R.drawable.ic_notification)
      .setContentTitle(context.getLocalizedString(R.string.login_notification_title))
      .setContentText(context.getLocalizedString(R.string.login_notification_message))
      .setPriority(NotificationCompat.PRIORITY_HIGH)
      .setAutoCancel(true)
      .setSound(getChannelConfig().soundUri)
      .setContentIntent(pendingIntent)

    // The qualifier is needed because the local builder named notification shadows the
    // NotificationSender property.
    this@LoginNotifier.notification.showNotification(LOGIN_CHANNEL_NOTIF_ID, notification)
  }

  companion object {
    private const val LOGIN_CHANNEL_NOTIF_ID = 404460128
    private const val LOGIN_CHANNEL_REQ_ID = "login_channel_id"
    private const val CHANNEL_NAME = "loginChannelId"
  }
}
