package ai.sync.calls.task.ui.reminder

import android.net.Uri

/**
 * Gives the sound that task reminder notifications play; null means no sound was chosen.
 */
interface ReminderNotificationSoundUriProvider {
    fun getUri(): Uri?
}
