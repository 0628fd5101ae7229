/*
 * Lets list rows be dragged after a long press and reports one move per finished drag.
 * onSelectedChanged stores the action state, and onMove reads it to record the start row. When the
 * gesture goes idle, onItemDropped gets the start and last target positions.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ItemDragCallback(
  private val adapter: Adapter2,
  private val onItemDropped: (from: Int, to: Int) -> Unit = { _, _ -> }
) : ItemTouchCallback(adapter) {

  private var dragFromPosition = RecyclerView.NO_POSITION
  private var dropToPosition = RecyclerView.NO_POSITION
  private var currentActionState = ItemTouchHelper.ACTION_STATE_IDLE

  override fun isLongPressDragEnabled() = true

  override fun onMove(recyclerView: RecyclerView, source: ViewHolder, target: ViewHolder): Boolean {
    // Only the first move of a drag records the start row. Dragging row 2 to 5 calls onMove with
    // 2→3, 3→4 and 4→5, so from stays 2 and to ends at 5.
    if (currentActionState == ItemTouchHelper.ACTION_STATE_DRAG && dragFromPosition == RecyclerView.NO_POSITION) {
      dragFromPosition = source.absoluteAdapterPosition
    }
    dropToPosition = target.absoluteAdapterPosition
    return super.onMove(recyclerView, source, target)
  }

  override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
    Logger.log(LogLevel.DEBUG, { "onSelectedChanged actionState $actionState" })
    // Idle ends the gesture. The positions are reported if a drag moved a row, then both are reset so
    // the next drag records fresh ones.
    if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
      if (dragFromPosition != RecyclerView.NO_POSITION) {
        onItemDropped(dragFromPosition, dropToPosition)
      }
      dragFromPosition = RecyclerView.NO_POSITION
      dropToPosition = RecyclerView.NO_POSITION
    }
    // Saved after the idle check so that later onMove calls know whether a drag is active.
    currentActionState = actionState
    super.onSelectedChanged(viewHolder, actionState)
  }
}
