/*
 * Shows a yes/no Material dialog about saving automatically and reports the choice through a
 * callback. The positive button passes true and the negative button passes false.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R

object ConfirmationDialogs2 {
    /**
     * Creates and shows the dialog at once. No cancel listener is set, so closing it with back or
     * an outside tap never invokes confirmed.
     */
    fun showAutoSaveConfirmation(
        context: Context,
        confirmed: (Boolean) -> Unit,
    ) =
        MaterialAlertDialogBuilder(
            context, R.style.MaterialAlertDialog
        ).setTitle(R.string.automatically_save_confirmation_title).setMessage(
            R.string.automatically_save_confirmation_message
        ).setNegativeButton(R.string.no) { dialog, which ->
            onNegativeClick(confirmed, dialog, which)
        }.setPositiveButton(R.string.yes) { dialog, which ->
            onPositiveClick(confirmed, dialog, which)
        }.create().show()

    private fun onNegativeClick(confirmed: (Boolean) -> Unit, dialog: DialogInterface, button: Int) {
        confirmed.invoke(false)
    }

    private fun onPositiveClick(confirmed: (Boolean) -> Unit, dialog: DialogInterface, button: Int) {
        confirmed.invoke(true)
    }
}
