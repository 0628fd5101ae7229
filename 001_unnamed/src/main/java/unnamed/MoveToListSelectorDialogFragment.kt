/*
 * Shows a dialog for moving a contact to another board column; Factory.show stores the request in
 * the fragment arguments under "key-state" before showing it. The inherited state, column list,
 * move and confirm actions come from ColumnPickerDialog, while this class reorders columns with
 * reorderColumns and builds the dialog through MoveToListDialogs.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager

open class MoveToListSelectorDialogFragment : ColumnPickerDialog() {
  companion object Factory {
    fun show(fm: FragmentManager, state: ContactDialogRequest) {
      val dialog = MoveToListSelectorDialogFragment()
      val args = Bundle()
      args.putParcelable("key-state", state)
      dialog.arguments = args
      dialog.show(fm, "MoveToListSelectorDialogFragment")
    }
  }

  override fun sortColumns(columns: List<ParcelableTitled>): List<ParcelableTitled> {
    return reorderColumns(columns)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val context = requireContext()
    return MoveToListDialogs.showMoveToListDialog(
      context,
      getColumns(state),
      applicationOverlay = false,
      isArchived = (state as? ContactDialogRequest)?.contact?.isArchived == true,
      onArchive = { dialog -> cancelAndDismiss(dialog) },
      onSelect = { dialog, column -> selectAndDismiss(dialog, column) }
    )
  }

  /**
   * The archive callback ends in confirmSelection rather than a move.
   */
  private fun cancelAndDismiss(dialog: Dialog) {
    confirmSelection()
    dialog.dismiss()
  }

  private fun selectAndDismiss(dialog: Dialog, column: ParcelableTitled?) {
    // A null column skips the move, but the dialog is still dismissed.
    column?.let {
      moveContact(it)
    }
    dialog.dismiss()
  }
}
