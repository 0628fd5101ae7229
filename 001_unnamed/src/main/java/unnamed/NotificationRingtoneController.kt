/*
 * Lets the user pick the notification sound through the system ringtone picker and keeps the
 * choice in UserSessionStorage. The start methods launch the picker with request code 1231, with
 * the current sound preselected. handlePickerResult takes the reply, stores the picked URI as text
 * and has each notifier refresh its sound or channel. resolveRingtoneUri prefers the stored value
 * and falls back to the system default notification sound. The notifiers come through Provider3
 * and are obtained only when resetNotifications runs.
 */
package unnamed

import ai.sync.calls.log.Logger
import ai.sync.calls.task.ui.reminder.ReminderNotification
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

class NotificationRingtoneController(
    private val context: Context,
    private val userSettings: UserSessionStorage,
    private val businessCardNotification: Provider3<BusinessCardNotifier>,
    private val blockNotification: Provider3<BlockNotifier>,
    private val taskReminderNotification: Provider3<ReminderNotification>,
    private val collabNotification: Provider3<NotificationFactory>,
    private val errorNotification: Provider3<ErrorNotifier>,
    private val loginNotification: Provider3<LoginNotifier>
) {
    companion object {
        private const val TAG = "NotificationRingtonePicker"

        const val REQ_CODE_PICK_RINGTONE: Int = 1231
    }

    /**
     * saveRingtone sets this field from a fresh read of storage after a pick. The other methods
     * here read storage directly instead.
     */
    var currentUri: Uri? = null

    fun resetNotifications() {
        businessCardNotification.get().changeSound()
        blockNotification.get().changeSound()
        taskReminderNotification.get().changeSound()
        collabNotification.get().createChannel()
        errorNotification.get().registerChannel()
        loginNotification.get().cancelNotification()
    }

    /**
     * Reads userSettings.accessToken as the stored sound. A null value gives null without parsing,
     * and a parse exception is logged and also gives null.
     */
    private fun readSavedUri(): Uri? = userSettings.accessToken?.let {
        try {
            Uri.parse(it)
        } catch (e: Exception) {
            logError(e)
            null
        }
    }

    private fun getDefaultRingtoneUri(): Uri? = try {
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    } catch (e: Exception) {
        logError(e)
        null
    }

    fun resolveRingtoneUri(): Uri? {
        val uri = readSavedUri() ?: getDefaultRingtoneUri()
        Logger.debug(TAG, "Current: $uri")
        return uri
    }

    /**
     * resolveRingtoneUri runs twice, once for the null check and once for getRingtone, and logs
     * each time. If no URI resolves, the localized default_sound text is returned.
     */
    fun getRingtoneTitle(): String = resolveRingtoneUri()
        ?.let { RingtoneManager.getRingtone(context, resolveRingtoneUri()).getTitle(context) }
        ?: context.getLocalizedString(R.string.default_sound)

    fun createPickerIntent(): Intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
        .putExtra(
            RingtoneManager.EXTRA_RINGTONE_TITLE,
            context.getLocalizedString(R.string.notification_picker_title)
        )
        .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, resolveRingtoneUri())

    fun handlePickerResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Returns false when the request code differs or the result is not OK, so the caller knows
        // the result was not handled here.
        if (requestCode != REQ_CODE_PICK_RINGTONE || resultCode != Activity.RESULT_OK) {
            return false
        }

        Logger.info(TAG, "data: ${data?.logInfo()}")

        // A reply without a picked URI, as when silent is chosen, returns false and saves nothing.
        val uri = data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)

        uri?.let {
            Logger.info(TAG, "Ringtone: $it")

            // The sound is saved before resetNotifications runs, so the new value is already in
            // storage when the notifiers are refreshed.
            saveRingtone(it)
            resetNotifications()

            return true
        } ?: return false
    }

    fun startPicker(activity: Activity) {
        activity.startActivityForResult(createPickerIntent(), REQ_CODE_PICK_RINGTONE)
    }

    fun startPickerFromFragment(fragment: Fragment) {
        fragment.startActivityForResult(createPickerIntent(), REQ_CODE_PICK_RINGTONE)
    }

    private fun saveRingtone(uri: Uri) {
        // Stored as text through setWorkspaceId. currentUri is then read back through readSavedUri
        // rather than taken from uri.
        userSettings.setWorkspaceId(uri.toString())

        currentUri = readSavedUri()
    }
}
