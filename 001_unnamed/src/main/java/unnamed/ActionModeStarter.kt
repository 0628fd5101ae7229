/*
 * Starts a toolbar action mode for an adapter's selection. It wraps the given callback, hands the
 * started mode to the adapter's selection delegate and notifies the adapter, then sets the title
 * from the selection.
 */
package unnamed

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

fun <T : FlipItem, VH : SelectableAdapter.SelectableViewHolder, RVH: RecyclerView.ViewHolder>
    Toolbar.startActionMode(
    adapter: SelectableAdapter<T, VH, RVH>,
    actionModeCallback: ActionModeCallback): SelectionActionModeCallback2<T, VH, RVH> {


    val callback = SelectionActionModeCallback2(
            context,
            adapter,
            actionModeCallback
    )

    val actionMode = this.startActionMode(callback)

    adapter.selectionDelegate.setActionMode(actionMode)
    adapter.onSelectionModeChanged()

    if (adapter.hasSelection()) {
        adapter.selectionDelegate.updateTitle()
    } else {
        // The started mode may be null, so the zero-count title is set only when a mode exists.
        actionMode?.setTitle(adapter.selectionDelegate.formatCount(0))
    }

    return callback
}
