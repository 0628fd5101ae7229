/*
 * Holds a notification channel's id, display name and optional sound Uri.
 */
package unnamed

import android.net.Uri

data class NotificationChannelInfo(
    val notificationChannelId: NotificationChannelIdStore,
    val channelName: String,
    val soundUri: Uri?
)
