/*
 * List adapter that keeps selection state in a subclass-supplied SelectionManager and shows it on
 * rows through the view's activated flag. Bind calls ask isSelected for the row's position, and
 * the public selection methods each forward to one delegate call. Select-all and the all-selected
 * check both work on the data holder's header positions, or on its footer positions when a flag is
 * set.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class SelectableAdapter<T : FlipItem, VH : SelectableAdapter.SelectableViewHolder, RVH : RecyclerView.ViewHolder>(
    adapter: Provider3<RecyclerView.Adapter<RVH>>,
    adapterDataHolder: SectionedData<T>,
    private val delegate: SelectionManager<RVH>
) : BindingListAdapter<T>() {
    open val dataHolder: SectionedData<T> = adapterDataHolder

    abstract val selectionDelegate: SelectionManager<RVH>

    fun resetSelection() {
        selectionDelegate.updateTitle()
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        items: List<T>,
        position: Int
    ) {
        super.onBindViewHolder(holder, items, position)
        // Setting activated after the base bind lets row backgrounds with an activated state show
        // selection; it is reset on every bind so recycled views never keep a stale state.
        holder.itemView.isActivated = isSelected(position)
    }

    open fun bindSelection(position: Int, item: T, viewHolder: BindingViewHolder) {
        viewHolder.itemView.isActivated = isSelected(position)
    }

    open fun canSelect(id: Int): Boolean = false

    fun clearSelection() {
        selectionDelegate.endSelection()
    }

    fun selectAll(allType: Boolean = false) {
        selectionDelegate.selectWithAction({
            selectItems(
                header = allType,
                adapter = this@SelectableAdapter
            )
        } as Function0<Unit>)
    }

    open fun onSelectionChanged() {}

    fun toggleItem(pos: Int) {
        selectionDelegate.toggleSelection(pos)
    }

    fun invertSelection() {
        selectionDelegate.clearSelection()
    }

    fun deselectAll() {
        selectionDelegate.startSelection()
    }

    open fun exitSelectionMode() {
        selectionDelegate.finishActionMode()
    }

    fun hasSelection(): Boolean {
        return selectionDelegate.isSelectable
    }

    open fun isInverted(): Boolean {
        return inverted
    }

    fun getSelectedIds(): List<Int> {
        return selectionDelegate.getSelectedItems()
    }

    open fun isMultiSelect(): Boolean {
        return false
    }

    open fun isSelectionEnabled(): Boolean {
        return false
    }

    open fun isAllItemsSelected(): Boolean {
        if (!isSelectable()) {
            return false
        }
        // Inverted mode checks footer positions, otherwise header positions; an empty position
        // list makes the result true.
        val header = if (isInverted()) dataHolder.getFooterPositions() else dataHolder.getHeaderPositions()
        header.forEach { position ->
            if (!isSelected(position)) {
                return false
            }
        }
        return true
    }

    open fun isSelectable(): Boolean = selectable

    open fun isSelected(position: Int): Boolean {
        return selectionDelegate.isSelected(position)
    }

    open fun isAllSelected(): Boolean {
        return selectionDelegate.isActionModeActive()
    }

    open fun onSelectionModeChanged() {}

    /**
     * Always true, so isSelectable only returns false when a subclass overrides it.
     */
    val selectable: Boolean = true

    /**
     * Only read by isInverted here; it switches isAllItemsSelected to footer positions.
     */
    var inverted = false

    /**
     * Passes a no-op onCreated callback to BindingViewHolder.
     */
    abstract class SelectableViewHolder(itemView: ViewBinding) : BindingViewHolder(
        binding = itemView,
        onCreated = Companion::unbindBinding
    ) {

        companion object {
            /**
             * This does nothing, so creating these holders runs nothing extra.
             */
            fun unbindBinding(binding: ViewBinding) {}
        }
    }

    companion object {
        private fun selectItems(header: Boolean, adapter: SelectableAdapter<*, *, *>) {
            // When header is false the header positions are selected, and when true the footer
            // positions; selectAll passes its allType argument as header, defaulting to false.
            val dataHolder = if (!header) {
                adapter.dataHolder.getHeaderPositions()
            } else {
                adapter.dataHolder.getFooterPositions()
            }
            dataHolder.forEach { position ->
                adapter.selectionDelegate.setSelected(position, true)
            }
        }
    }
}
