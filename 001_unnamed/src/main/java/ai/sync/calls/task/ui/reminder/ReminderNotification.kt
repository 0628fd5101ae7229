/*
 * Builds and posts task reminder notifications on a single reminder channel. A plain reminder
 * opens the task's reminder editor, and a callback reminder dials the contact's number directly.
 * The channel is deleted and recreated with the current name and sound whenever an instance is
 * built. Both kinds are posted under the hash code of the task id, so a later reminder for the
 * same task replaces the earlier one, whichever kind it is.
 */
package ai.sync.calls.task.ui.reminder

import ai.sync.calls.task.ui.edit.EditTaskReminderActivity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.NotificationChannelIdStore
import unnamed.NotificationChannelInfo
import unnamed.NotificationChannels
import unnamed.NotificationSender
import unnamed.PhoneNumberHelper
import unnamed.Task
import unnamed.TaskCallerInfo
import unnamed.getLocalizedString
import unnamed.wrapUnicode

class ReminderNotification @Inject constructor(
        private val context: Context,
        private val uriStorage: ReminderNotificationSoundUriProvider,
        private val notification: NotificationSender,
        private val phoneNumberHelper: PhoneNumberHelper
) {

    /**
     * Declared before the init block so it is already set when init builds channel info from it.
     * Kotlin runs initializers in declaration order.
     */
    private val notificationChannelId =
            NotificationChannelIdStore(context, NOTIFICATION_CHANNEL, KEY_NOTIFICATION_CHANNEL_ID)

    /**
     * Deleting before creating lets the channel take the current sound URI and name. On Android 8+
     * an existing channel would otherwise keep its old sound.
     */
    init {
        NotificationChannels.deleteChannel(context, NOTIFICATION_CHANNEL)
        NotificationChannels.createChannel(context, getChannelInfo())
    }

    fun changeSound() {
        NotificationChannels.updateChannel(context, getChannelInfo())
    }

    fun showCallBackNotification(context: Context, task: Task, contactInfo: NotificationContactInfo?, immediate: Boolean = false) {

        // Without contact info nothing is posted. The TaskCallerInfo overload passes null when the
        // caller has no phone number.
        contactInfo ?: return

        val formattedNumber = phoneNumberHelper.formatNumber(contactInfo.phoneNumber)
        val name = contactInfo.name

        // immediate picks the alternate strings. Only the immediate text also takes the name, so
        // for name "Ann" the non-immediate text carries no name.
        val title = if (!immediate) {
            context.getLocalizedString(R.string.notification_task_callback_title, name)
        } else {
            context.getLocalizedString(R.string.notification_task_immediate_callback_title, name)

        }
        val text = if (!immediate) {
            context.getLocalizedString(R.string.notification_task_callback_text)
        } else {
            context.getLocalizedString(R.string.notification_task_immediate_callback_text, name)
        }

        // ACTION_CALL places the call without a dialer step and needs the CALL_PHONE permission.
        val intentCall = getCallIntent(formattedNumber)

        val pendingIntent =
                PendingIntent.getActivity(context, 1, intentCall, updateCurrentFlags())

        val builder = NotificationCompat.Builder(context, notificationChannelId.getChannelId())
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSound(getChannelInfo().soundUri)
                .setContentIntent(pendingIntent)

        notification.showNotification(task.taskId.hashCode(), builder)
    }

    fun showNotification(context: Context, task: Task) {

        val targetIntent = EditTaskReminderActivity.ReminderIntents.createIntent(context, task.taskId)
        // A per-task action keeps each task's PendingIntent separate under the shared request code
        // 1. Without it, FLAG_UPDATE_CURRENT would retarget another task's notification to this
        // task id.
        targetIntent.action = "taskID_" + task.taskId
        val pendingIntent = PendingIntent.getActivity(context, 1,
                targetIntent, updateCurrentFlags())

        val builder = NotificationCompat.Builder(context, notificationChannelId.getChannelId())
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setContentTitle(context.getLocalizedString(R.string.notification_task_title))
                .setContentText(task.title)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSound(getChannelInfo().soundUri)
                .setContentIntent(pendingIntent)

        notification.showNotification(task.taskId.hashCode(), builder)
    }

    private fun getCallIntent(phoneNumber: String): Intent {
        return Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null))
    }

    private fun getChannelName(): String {
        return context.getLocalizedString(R.string.channel_name_reminder_id)
    }

    /**
     * Uses the passed helper rather than the injected one for the fallback name, and always posts
     * a non-immediate notification.
     */
    fun showCallBackNotification(context: Context, phoneNumberHelper: PhoneNumberHelper, task: Task, contactInfo: TaskCallerInfo) {
        showCallBackNotification(context, task, toNotificationContactInfo(contactInfo, phoneNumberHelper))
    }

    private fun getChannelInfo(): NotificationChannelInfo {
        return NotificationChannelInfo(
                notificationChannelId,
                getChannelName(),
                uriStorage.getUri()
        )
    }

    private fun toNotificationContactInfo(contactInfo: TaskCallerInfo, phoneNumberHelper: PhoneNumberHelper): NotificationContactInfo? {
        // Only the first number is used. For example, numbers [A, B] with no name yield name =
        // formatted A passed through wrapUnicode.
        val phoneNumber = contactInfo.phoneNumbers.firstOrNull() ?: return null

        return NotificationContactInfo(
            phoneNumber = phoneNumber,
            name = contactInfo.name ?: phoneNumberHelper.formatNumber(phoneNumber).wrapUnicode()
        )
    }

    data class NotificationContactInfo(val phoneNumber: String, val name: String)

    companion object {
        const val NOTIFICATION_CHANNEL = "channel_id__reminder_id"
        private const val KEY_NOTIFICATION_CHANNEL_ID = "reminderChannelId"
    }
}
