/*
 * Shows a Material alert, styled by R.style.MaterialAlertDialog, telling the user that the file
 * storage limit has been reached, with a single OK button.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R

object StorageLimitDialog {
    fun showStorageLimitDialog(context: Context) {
        MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog)
            .setTitle(R.string.reached_file_storage_limit_dialog)
            .setMessage(R.string.reached_file_storage_limit_dialog_message)
            .setPositiveButton(R.string.ok, ::onOkClicked)
            .create()
            .show()
    }

    /**
     * The handler does nothing itself; the dialog closes through the standard alert button
     * behaviour.
     */
    private fun onOkClicked(dialog: DialogInterface, which: Int) {
    }
}
