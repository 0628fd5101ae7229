/*
 * Handles toolbar menu ids for list selection. Select-all goes to the adapter, delete and share
 * pass the selected items to the listener, and any other id returns false to report it as not
 * handled.
 */
package unnamed

import com.tormetia.leader.R

class SelectionMenuHandler(
    private val adapter: AbstractToolbarAdapter<*, *, *>,
    private val viewModel: SelectionListener
) : IdFilter {
    override fun accepts(id: Int): Boolean {
        when (id) {
            R.id.id_select_all -> {
                val isSelected = adapter.isAllItemsSelected()
                // With everything already selected, a second tap calls invertSelection instead.
                if (!isSelected) {
                    adapter.selectAll(true)
                } else {
                    adapter.invertSelection()
                }
            }
            R.id.id_delete -> {
                viewModel.onDeleteRequested(getSelectedItems())
            }
            R.id.id_share -> {
                viewModel.onShareRequested(getSelectedItems())
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Casts each flipped item to SelectableItem; any other kind of entry throws
     * ClassCastException.
     */
    fun getSelectedItems(): List<SelectableItem> {
        return adapter.flippedItems.map { item -> item as SelectableItem }
    }
}
