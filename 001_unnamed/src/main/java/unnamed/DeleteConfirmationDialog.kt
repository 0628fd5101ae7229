/*
 * Shows a Material delete confirmation dialog and reports the choice through one callback: true
 * for the delete button and false for cancel.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R

object DeleteConfirmationDialog {

  /**
   * A size above 1 picks the plural message. The default of 1, or zero or a negative value, picks
   * the singular message. Closing the dialog without pressing a button invokes neither button
   * listener, so confirmed is not called.
   */
  fun showDeleteConfirmation(context: Context, size: Int = 1, confirmed: (Boolean) -> Unit) {
    MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog)
      .setTitle(R.string.delete_action)
      .setMessage(
        if (size > 1) {
          R.string.delete_files_confirmation
        } else {
          R.string.delete_file_confirmation
        },
      )
      .setNegativeButton(
        R.string.cancel,
      ) { di,
          _,
        ->
        notifyCancelled(confirmed, di)
      }
      .setPositiveButton(R.string.delete_action) { di, _ ->
        notifyConfirmed(
          confirmed,
          di,
        )
      }
      .create().show()
  }

  /**
   * Called from the positive button listener, after which the dialog closes itself.
   */
  private fun notifyConfirmed(
    confirmed: (Boolean) -> Unit,
    di: DialogInterface,
  ) {
    confirmed(true)
  }

  private fun notifyCancelled(
    confirmed: (Boolean) -> Unit,
    di: DialogInterface,
  ) {
    confirmed(false)
  }
}
