/*
 * Shows a Material confirmation dialog before a contact is deleted and reports the choice to the
 * callback: true for the delete button, false for cancel.
 */
package unnamed

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R

object ContactDialogs {

  /**
   * If the dialog is dismissed by back press or an outside touch, neither button listener runs, so
   * confirmed is not called.
   */
  fun showDeleteConfirmation(context: Context, confirmed: (Boolean) -> Unit) {
    MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog)
      .setTitle(R.string.delete_contact)
      .setMessage(R.string.delete_contact_confirmation)
      .setNegativeButton(R.string.cancel_action, { di, which ->

        confirmed(false)
      })
      .setPositiveButton(R.string.delete_action, { di, which ->

        confirmed(true)
      })
      .create()
      .show()
  }
}
