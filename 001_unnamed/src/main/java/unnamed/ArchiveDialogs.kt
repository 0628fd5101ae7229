package unnamed

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R

/** The confirmation shown before contacts are archived; onConfirmed runs only on the archive button. */
object ArchiveDialogs {

    fun confirmArchiveContact(context: Context, onConfirmed: () -> Unit) = show(context, onConfirmed)

    fun confirmArchiveContacts(context: Context, onConfirmed: () -> Unit) = show(context, onConfirmed)

    fun showDefaultArchiveDialog(context: Context, onConfirmed: () -> Unit) = show(context, onConfirmed)

    private fun show(context: Context, onConfirmed: () -> Unit) {
        MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog)
            .setTitle(R.string.archive_contacts_confirmation_dialog_title)
            .setMessage(R.string.archive_contacts_confirmation_dialog_body)
            .setNegativeButton(R.string.cancel_action) { _, _ -> }
            .setPositiveButton(R.string.action_archive) { _, _ -> onConfirmed() }
            .show()
    }
}
