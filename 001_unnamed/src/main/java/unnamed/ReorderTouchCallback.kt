/*
 * Lets list items be reordered by long-press drag. Each intermediate move is forwarded to the view
 * model right away. The first source and the latest target position are remembered and reported
 * once via swapProposals when the drag ends.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class ReorderTouchCallback(
    adapter: Adapter2,
    private val viewModel: BoardColumnView
) : ItemTouchCallback(adapter) {
    /**
     * Holds the last ItemTouchHelper action state; 2 is ACTION_STATE_DRAG and 0 is
     * ACTION_STATE_IDLE.
     */
    var dragState = 0
    private var dragFrom = -1
    private var dragTo = -1

    fun notifyItemMoved(from: Int, to: Int) {
        viewModel.swapProposals(from, to)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        viewModel.moveProposal(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
        // dragFrom is captured only on the first move of a drag. Example: dragging row 2 over 3
        // then 4 calls moveProposal(2,3) and moveProposal(3,4), leaving dragFrom 2 and dragTo 4.
        if (dragState == 2 && dragFrom == -1) {
            dragFrom = viewHolder.absoluteAdapterPosition
        }
        dragTo = target.absoluteAdapterPosition
        return super.onMove(recyclerView, viewHolder, target)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        Logger.log(LogLevel2.DEBUG, {
            "onSelectedChanged actionState $actionState"
        })
        if (actionState == 0) {
            // When the item is released, the overall move is reported, so the example yields
            // swapProposals(2,4). Only dragFrom is reset afterwards, and dragTo keeps its last
            // value.
            notifyItemMoved(dragFrom, dragTo)
            dragFrom = -1
        }
        dragState = actionState
        super.onSelectedChanged(viewHolder, actionState)
    }
}
