/*
 * Drives a multi-choice checkbox list inside a MaterialDialog, labelling each row with its item's
 * toString. The private selectedIndices array holds the only selection state. Every later change
 * to it, from toggleSelection or the check, uncheck and toggle calls, goes through its setter. The
 * setter rebinds only the rows that flipped, using a payload that the payload overload of
 * onBindViewHolder turns into a checkbox change. The selection callback runs either on each toggle
 * or, when waiting for the action button, only on a positive click.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.actions.hasActionButtons
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.internal.list.DialogAdapter
import com.afollestad.materialdialogs.list.getItemSelector
import com.afollestad.materialdialogs.utils.MDUtil

open class MultiChoiceAdapter<T>(
    private var dialog: MaterialDialog,
    var items: List<T>,
    private val disabledItems: IntArray?,
    private val initialSelection: IntArray,
    private val waitForActionButton: Boolean,
    private val allowEmptySelection: Boolean,
    private var selection: ((MaterialDialog, IntArray, List<T>) -> Unit)?
) : RecyclerView.Adapter<SelectableViewHolder<T>>(), DialogAdapter<T, ((MaterialDialog, IntArray, List<T>) -> Unit)?> {
    /**
     * A null disabledItems means no row is disabled, and disableItems later replaces this array
     * wholesale.
     */
    private var disabledIndices = disabledItems ?: intArrayOf()

    open val itemLayoutRes: Int = R.layout.md_listitem_multichoice

    override fun getItemCount(): Int = items.size

    override fun positiveButtonClicked() {
        // The callback gets the selection only if it is non-empty or empty selection is allowed;
        // otherwise it is skipped.
        if (allowEmptySelection || selectedIndices.isNotEmpty()) {
            val selectedItems = ListDialogs.selectItemsByIndices(items, selectedIndices)
            selection?.invoke(dialog, selectedIndices, selectedItems)
        }
    }

    override fun replaceItems(items: List<T>, listener: ((MaterialDialog, IntArray, List<T>) -> Unit)?) {
        this.items = items
        // A null listener keeps the previous callback, and selectedIndices is not reset when the
        // items are replaced.
        if (listener != null)
            this.selection = listener
        notifyDataSetChanged()
    }

    override fun disableItems(indices: IntArray) {
        this.disabledIndices = indices
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<T> =
        SelectableViewHolder(createItemView(parent, viewType), this).also {
            with(MDUtil) {
                it.titleView.maybeSetTextColor(dialog.windowContext, R.attr.md_color_content)
            }
            // colors[0] is the widget colour and colors[1] the unchecked widget colour; the
            // checkbox tint selector receives the unchecked one first.
            val colors = ListDialogs.getAttributeValues(
                dialog, intArrayOf(R.attr.md_color_widget, R.attr.md_color_widget_unchecked)
            )
            it.checkBox?.run {
                CompoundButtonCompat.setButtonTintList(
                    this,
                    MDUtil.createColorSelector(
                        dialog.windowContext,
                        colors[1],
                        colors[0]
                    )
                )
            }
        }

    /**
     * A full bind sets the enabled state from disabledIndices, the checked state from
     * selectedIndices, and the dialog's body font only when one is set.
     */
    override fun onBindViewHolder(holder: SelectableViewHolder<T>, position: Int) {
        holder.setItemEnabled(!disabledIndices.contains(position))
        holder.checkBox?.isChecked = selectedIndices.contains(position)
        holder.titleView?.text = items[position].toString()
        holder.itemView.background = dialog.getItemSelector()
        if (dialog.bodyFont != null) {
            holder.titleView?.typeface = dialog.bodyFont
        }
    }

    override fun onBindViewHolder(
        holder: SelectableViewHolder<T>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is inspected. A check or uncheck payload changes just the
        // checkbox, and anything else goes to the superclass for a normal bind.
        when (payloads.firstOrNull()) {
            CheckedPayload -> holder.checkBox?.isChecked = true
            UncheckedPayload -> holder.checkBox?.isChecked = false
            else -> {
                super.onBindViewHolder(holder, position, payloads)
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * Flips one index. For example, with selection [0,2], toggling 2 gives [0], and row 2 gets
     * UncheckedPayload.
     */
    fun toggleSelection(index: Int) {
        selectedIndices = selectedIndices.toMutableList().apply {
            if (contains(index)) remove(index) else add(index)
        }.toIntArray()
        // In wait mode with action buttons, only the positive button's enabled state changes.
        // Otherwise the callback fires at once, and the dialog auto-dismisses if it has no action
        // buttons.
        if (waitForActionButton && dialog.hasActionButtons())
            dialog.setActionButtonEnabled(
                DialogButton.POSITIVE,
                allowEmptySelection || selectedIndices.isNotEmpty()
            )
        else {
            val selectedItems = ListDialogs.selectItemsByIndices(items, selectedIndices)
            selection?.invoke(
                dialog,
                selectedIndices,
                selectedItems
            )
            if (dialog.autoDismissEnabled && !dialog.hasActionButtons()) {
                dialog.dismiss()
            }
        }
    }

    override fun checkItems(indices: IntArray) {
        // Forms a union without duplicates, keeping first occurrences: [1,3] plus [3,4] gives
        // [1,3,4].
        selectedIndices = (selectedIndices + indices).distinct().toIntArray()
    }

    override fun uncheckItems(indices: IntArray) {
        selectedIndices = selectedIndices.filter { it !in indices }.toIntArray()
    }

    override fun toggleItems(indices: IntArray) {
        selectedIndices = selectedIndices.toMutableList().apply {
            // Each index flips on its own, so an index repeated in the argument flips twice and
            // ends unchanged.
            indices.forEach { if (contains(it)) remove(it) else add(it) }
        }.toIntArray()
    }

    override fun checkAllItems() = checkItems(items.indices.toList().toIntArray())

    /**
     * Unchecking the current selection empties it.
     */
    override fun uncheckAllItems() = uncheckItems(selectedIndices)

    override fun toggleAllChecked() = toggleItems(items.indices.toList().toIntArray())

    override fun isItemChecked(index: Int): Boolean = selectedIndices.contains(index)

    // Only rows whose checked state changed are rebound, with a check/uncheck payload.
    private var selectedIndices: IntArray = initialSelection
        set(new) {
            // The initial value from initialSelection bypasses this setter, so it sends no
            // notifications. Keeping old before the swap lets both directions be compared.
            val old = field
            field = new
            // Example: old [0,2] and new [2,3] sends UncheckedPayload for row 0 and CheckedPayload
            // for row 3, and leaves row 2 alone.
            for (i in old) {
                if (!new.contains(i)) {
                    notifyItemChanged(i, UncheckedPayload)
                }
            }
            for (i in new) {
                if (!old.contains(i)) {
                    notifyItemChanged(i, CheckedPayload)
                }
            }
        }

    /**
     * Subclasses may override this or itemLayoutRes to change the row view, which is inflated with
     * the dialog's window context.
     */
    open fun createItemView(parent: ViewGroup, viewType: Int): View =
        with(MDUtil) { parent.inflate(dialog.windowContext, itemLayoutRes) }
}

/** Row payloads that only flip the checkbox. */
private object CheckedPayload

private object UncheckedPayload
