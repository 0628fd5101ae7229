package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.tormetia.leader.R

/**
 * The app's small confirmation dialogs; each action runs only when the user confirms.
 */
object DialogUtils {

    fun showArchiveConfirmation(context: Context, onArchive: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.archive_contacts_confirmation_dialog_title)
            .setMessage(R.string.archive_contacts_confirmation_dialog_body)
            .setPositiveButton(R.string.archive_prompt_yes) { _, _ -> onArchive() }
            .setNegativeButton(R.string.cancel_action) { _, _ -> }
            .show()
    }

    fun showConfirmation(context: Context, applicationOverlay: Boolean = false, callback: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(R.string.are_you_sure)
            .setPositiveButton(R.string.yes) { _, _ -> callback() }
            .setNegativeButton(R.string.cancel_action) { _, _ -> }
            .create().applyOverlayWindow(applicationOverlay)
            .show()
    }
}
