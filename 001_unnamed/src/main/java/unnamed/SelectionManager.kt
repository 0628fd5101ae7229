/*
 * Keeps per-position selection flags for a RecyclerView adapter in a SparseBooleanArray and
 * mirrors their count into an optional ActionMode title. Callers attach the mode with
 * setActionMode, then toggle, bulk-set or clear positions. Each such change updates the title
 * through formatCount and refreshes the adapter, which is fetched from the provider at call time.
 * selectionChanges records positions switched on by toggleSelection until endSelection clears it,
 * and activePosition remembers the last toggled position.
 */
package unnamed

import android.util.SparseBooleanArray
import android.view.ActionMode
import androidx.recyclerview.widget.RecyclerView

/**
 * Manages the selection state and action mode for a RecyclerView adapter.
 *
 * This class provides an abstraction for handling item selection and action
 * modes in a RecyclerView. It keeps track of selected items, manages the
 * selection mode, and integrates with the `ActionMode` for context-specific
 * actions when items are selected.
 */
open class SelectionManager<VH : RecyclerView.ViewHolder>(
    private val adapterProvider: Provider3<RecyclerView.Adapter<VH>>,
) {

    /**
     * Provides access to the adapter used by this selection manager.
     */
    val adapter get() = adapterProvider.get()

    open val isSelectable get() = selectable
    var selectable = false

    private var actionMode: ActionMode? = null

    val isSelectionMode get() = selectionMode
    private var selectionMode = false

    private val selectedItems = SparseBooleanArray()

    val selectionChanges = SparseBooleanArray()
    /**
     * -1 means no position has been toggled since creation or since the last resetActivePosition.
     */
    var activePosition = -1
        private set

    fun setActionMode(actionMode: ActionMode?) {
        this.actionMode = actionMode
    }

    fun isActionModeActive(): Boolean {
        return actionMode != null
    }

    fun isSelected(position: Int): Boolean {
        return selectedItems.get(position)
    }

    fun setSelected(position: Int, selected: Boolean) {
        selectedItems.put(position, selected)
    }

    /**
     * Replaces the whole selection. Positions stored with selected false still stay as keys.
     */
    fun setSelectedPositions(positions: List<Int>, selected: Boolean, notify: Boolean) {
        selectionMode = true
        selectedItems.clear()
        positions.forEach {
            selectedItems.put(it, selected)
        }
        actionMode?.let {
            it.title = formatCount(getSelectedCount())
            it.invalidate()
        }
        if (notify) adapter.notifyDataSetChanged()
    }

    fun updateTitle() {
        actionMode?.let {
            val selectedCount = getSelectedCount()
            // An empty selection finishes the action mode rather than showing a blank title.
            if (selectedCount == 0) {
                it.finish()
                return
            }
            it.title = formatCount(selectedCount)
            it.invalidate()
        }
    }

    fun selectWithAction(action: () -> Unit) {
        selectionMode = true
        selectedItems.clear()
        action.invoke()
        actionMode?.let {
            it.title = formatCount(getSelectedCount())
            it.invalidate()
        }
        adapter.notifyDataSetChanged()
    }

    fun getSelectedItems(): List<Int> {
        val result = mutableListOf<Int>()
        // Returns every stored key, whatever its value, in the array's ascending key order.
        repeat(selectedItems.size()) { index ->
            result.add(selectedItems.keyAt(index))
        }
        return result
    }

    fun getSelectedCount(): Int {
        var count = 0
        // Counts stored keys, not true values, so the count matches getSelectedItems.
        // toggleSelection deletes keys on deselect, which keeps the two in step.
        repeat(selectedItems.size()) {
            count++
        }
        return count
    }

    fun finishActionMode() {
        actionMode?.finish()
    }

    fun toggleSelection(pos: Int) {
        this.activePosition = pos
        val isSelected = selectedItems.get(pos)
        if (isSelected) {
            selectedItems.delete(pos)
            selectionChanges.delete(pos)
        } else {
            selectedItems.put(pos, true)
            selectionChanges.put(pos, true)
        }

        // With no action mode on a selectable list, every row is rebound; otherwise only the
        // toggled row is refreshed.
        if (!isActionModeActive() && isSelectable) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemChanged(pos)
        }
    }

    fun clearSelection() {
        selectionMode = true
        selectedItems.clear()
        // The set was just cleared, so the count is zero here and an active action mode is
        // finished.
        actionMode?.let {
            val selectedCount = getSelectedCount()
            if (selectedCount == 0) {
                it.finish()
            } else {
                it.title = formatCount(selectedCount)
                it.invalidate()
            }
        }
        adapter.notifyDataSetChanged()
    }

    fun startSelection() {
        selectionMode = true
        selectedItems.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * 3 becomes "3", while 0 gives null, which clears the title.
     */
    open fun formatCount(count: Int): String? {
        return if (count > 0) {
            count.toString()
        } else {
            null
        }
    }

    fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Leaves selection mode and drops the toggle history, but selectedItems keeps its entries
     * until a later clear.
     */
    fun endSelection() {
        selectionMode = false
        selectionChanges.clear()
    }

    fun resetActivePosition() {
        this.activePosition = -1
    }
}
