/*
 * A dialog fragment that asks the user to pick a sort option for one board column. Factory.show
 * stores the preselected index and the column id in the fragment's arguments, and the getters read
 * them back after recreation. The choice and the cancel and dismiss events go to whichever parent
 * fragment or activity implements SortByListener.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class SortByDialogFragment : DialogFragment() {
    interface SortByListener {
        fun onSortChanged(dialog: DialogFragment, columnUuid: String, option: SortOption)
        fun onDialogCancelled(dialog: DialogFragment)
        fun onDialogDismissed(dialog: DialogFragment)
    }

    companion object Factory {
        /**
         * Values go in arguments rather than fields, so they survive the fragment being recreated.
         */
        fun show(fm: FragmentManager, boardColumnId: String, which: Int) {
            SortByDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("key-selected", which)
                    putString("board-column-id", boardColumnId)
                }
            }.show(fm, "SortByDialogFragment")
        }
    }

    /**
     * Throws if the fragment was built without the column id argument, for example when
     * Factory.show was bypassed.
     */
    val columnId: String
        get() = arguments?.getString("board-column-id")!!

    /**
     * Prefers the parent fragment and falls back to the activity. If neither implements the
     * interface, every callback is skipped.
     */
    val listener: SortByListener?
        get() = parentFragment as? SortByListener ?: activity as? SortByListener

    /**
     * Is -1 when no selection was stored.
     */
    val selectedIndex: Int
        get() = arguments?.getInt("key-selected", -1) ?: -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        SortByDialog.create(requireContext(), sortOptionsFor(requireContext(), selectedIndex)) { dialog, sortOption ->
            if (sortOption != null)
                // A null option reports nothing and only closes the dialog.
                listener?.onSortChanged(this, columnId, sortOption)
            dialog.dismiss()
        }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDialogCancelled(this)
    }

    /**
     * Cancelling also dismisses the dialog, so the listener receives onDialogCancelled and then
     * onDialogDismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismissed(this)
    }
}
