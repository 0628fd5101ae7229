/*
 * Shows a multi-choice list in a MaterialDialog, built from CheckedItem states stored in the
 * fragment arguments under "KEY_STATE". onCreateDialog turns the states into the items and the
 * indices of those already selected, then hands both to ListDialogs.showListDialog. That list's
 * selection callback reports the full item list and the chosen items to a Listener, then
 * dismisses. The listener is found anew on each use, from the parent fragment first and the
 * activity second. Cancel and dismiss events are forwarded to the same listener, and the list rows
 * can be customised through itemClickListener, which runs as each row is bound.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton

open class MultiChoiceDialogFragment<T : Parcelable> : DialogFragment() {

    companion object {}

    open var titleRes: Int? = null
    /**
     * Subclasses may override these button labels; both buttons only dismiss the dialog.
     */
    open val positiveButtonTextRes: Int = R.string.done
    open val negativeButtonTextRes: Int = R.string.cancel_action
    open var itemClickListener: ((holder: SelectableViewHolder<T>, index: Int) -> Unit)? = null
    open var iconRes: Int? = null


    /**
     * If neither parent fragment nor activity implements Listener, this is null and every callback
     * is silently skipped.
     */
    private val listener: Listener<T>?
        get() = (parentFragment as? Listener<T>) ?: (activity as? Listener<T>)

    /**
     * Each access reads and casts the list again; missing arguments or a missing "KEY_STATE" list
     * throw through the !!.
     */
    @Suppress("UNCHECKED_CAST")
    private val itemStates: List<CheckedItem<T>>
        get() = arguments?.getParcelableArrayList<Parcelable>("KEY_STATE")!!.map { it as CheckedItem<T> }

    interface Listener<T> {
        fun onItemsSelected(dialog: DialogFragment, allItems: List<T>, selectedItems: List<T>)

        fun onCancelled(dialog: DialogFragment)
        fun onDismissed(dialog: DialogFragment)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        return MaterialDialog(activity).apply {
            title(res = titleRes)
            val items = itemStates
            // States [selected, not, selected] become [0, -1, 2], then [0, 2] after filtering.
            val selectedItems = items.mapIndexed { index, it ->
                if (it.isSelected) {
                    index
                } else {
                    -1
                }
            }.filter { index -> index >= 0 }.toIntArray()
            // Captured once here, so the callback reports the same item list the dialog was built
            // from.
            val allItems = items.map { it.item }
            ListDialogs.showListDialog(
                this,
                items = items.map { it.item },
                initialSelection = selectedItems,
                customLayoutId = iconRes,
                onBind = { holder, index -> itemClickListener?.invoke(holder, index) },
                selection = { dialog, _, selected ->
                    listener?.onItemsSelected(
                        dialog = this@MultiChoiceDialogFragment,
                        allItems = allItems,
                        selectedItems = selected,
                    )
                    dialog.dismiss()
                },
            )

            // Neither button reports a choice; results reach the listener only through the list's
            // selection callback.
            positiveButton(res = positiveButtonTextRes) { dismiss() }
            negativeButton(res = negativeButtonTextRes) { dismiss() }
            setButtonColor(WhichButton.NEGATIVE, R.color.blue_grey)
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        // A cancelled dialog is also dismissed, so a listener may get onCancelled followed by
        // onDismissed.
        super.onCancel(dialog)
        listener?.onCancelled(this)
    }
}
