/*
 * Shows and refreshes multi-choice lists in a MaterialDialog. showListDialog first checks whether
 * the dialog already has a list adapter: if so, only items, disabled indices and the selection
 * callback are updated through updateListDialog; otherwise a MultiChoiceAdapter subclass is
 * installed with an optional custom item layout and bind hook. selectItems maps an index array
 * back to list items.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.getListAdapter
import com.afollestad.materialdialogs.utils.MDUtil

/*
 * Item selection in list dialog
 */

object ListDialogs {

    /**
     * Same result as selectItems.
     */
    fun <T> selectItemsByIndices(list: List<T>, indices: IntArray): List<T> {
        return selectItems(list, indices)
    }

    /**
     * Show material list dialog of any type.
     *
     * @param items A list of items to display as list items.
     *
     * @param selection A callback to invoke when the user makes a selection.
     *
     * @return The [MaterialDialog] instance so you can chain calls after it.
     */
  fun <T> showListDialog(
        dialog: MaterialDialog,
        items: List<T>? = null,
        disabledIndices: IntArray? = null,
        initialSelection: IntArray = IntArray(0),
        waitForPositiveButton: Boolean = true,
        allowEmptySelection: Boolean = false,
        customLayoutId: Int? = null,
        onBind: ((SelectableViewHolder<T>, Int) -> Unit)? = null,
        selection: ((
            dialog: MaterialDialog,
            indices: IntArray,
            items: List<T>
        ) -> Unit)? = null
    ): MaterialDialog {
        // Null items are treated as an empty list.
        val mItems = items ?: emptyList()
        val adapter = getAdapter(dialog)

        // On this update path initialSelection, waitForPositiveButton, allowEmptySelection,
        // customLayoutId and onBind are all ignored.
        return if (adapter != null) {
            return updateListDialog(dialog, items, disabledIndices, selection)
        } else {
            // The positive button starts enabled only if an empty selection is allowed or
            // something is preselected, e.g. allowEmptySelection false with an empty
            // initialSelection leaves it disabled.
            dialog.setActionButtonEnabled(
                WhichButton.POSITIVE,
                allowEmptySelection || initialSelection.isNotEmpty()
            )
            return dialog.customListAdapter(object : MultiChoiceAdapter<T>(
                dialog,
                mItems,
                disabledIndices,
                initialSelection,
                waitForPositiveButton,
                allowEmptySelection,
                selection
            ) {
                // A given customLayoutId replaces the adapter's default item layout.
                override val itemLayoutRes = customLayoutId ?: super.itemLayoutRes

                override fun onBindViewHolder(holder: SelectableViewHolder<T>, position: Int) {
                    // The base binding runs first, so onBind can adjust the already bound holder.
                    super.onBindViewHolder(holder, position)
                    onBind?.invoke(holder, position)
                }
            })
        }
    }

    fun getAdapter(dialog: MaterialDialog): RecyclerView.Adapter<*>? =
        dialog.getListAdapter()

    fun <T> selectItems(items: List<T>, indices: IntArray): List<T> {
        val result: MutableList<T> = mutableListOf()

        // Items come out in the order of indices and a repeated index repeats its item, e.g. [a,
        // b, c] with [2, 0, 2] gives [c, a, c]; an index outside the list throws
        // IndexOutOfBoundsException.
        for (item in indices) {
            result.add(items[item])
        }
        return result
    }

    fun getAttributeValues(
        dialog: MaterialDialog,
        attrs: IntArray,
        fallback: ((Int) -> Int)? = null
    ): IntArray {
        // Resolves the attributes against the dialog's window context through
        // MDUtil.resolveColors, passing fallback along.
        return MDUtil.resolveColors(dialog.windowContext, attrs, fallback)
    }

    fun <T> updateListDialog(
        dialog: MaterialDialog,
        items: List<T>?,
        disabledIndices: IntArray?,
        selection: ((
            dialog: MaterialDialog,
            indices: IntArray,
            items: List<T>
        ) -> Unit)?
    ): MaterialDialog {
        val listMutable = items ?: emptyList()

        // Items and callback are replaced only when the current adapter is a MultiChoiceAdapter;
        // disabled indices follow the same rule, and the dialog is returned either way.
        if (getAdapter(dialog) is MultiChoiceAdapter<*>) {
            (getAdapter(dialog) as MultiChoiceAdapter<T>).replaceItems(listMutable, selection)
        }

        disabledIndices?.let {
            (getAdapter(dialog) as? MultiChoiceAdapter<*>)
                ?.disableItems(it)
        }
        return dialog
    }
}
