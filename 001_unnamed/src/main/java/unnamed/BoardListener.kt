/*
 * Reacts to drag, focus and remove events from a drag-and-drop board and forwards them to the
 * board fragment's view model and its toolbar controller. An item drag switches the toolbar into
 * remove mode, with a label chosen from the dragged item's type. Drag ends, removals and cancels
 * put the default toolbar back. Column drags store their starting position in a field between
 * onColumnDragStarted and onColumnDragEnded. Each intermediate column move shifts board indices to
 * list indices and keeps the fragment's columnAdapters list in step with the view model. Dropping
 * an item into the proposal column from another column assigns a workspace instead of reporting a
 * normal move.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import androidx.core.content.ContextCompat
import com.tormetia.leader.R
import com.woxthebox.draglistview.RemovableBoardListener

class BoardListener(
    private val boardFragment: BoardFragment,
    private val toolbarHelper: BoardToolbarController
) : RemovableBoardListener() {

    /**
     * Start index of the column drag in progress, or null when there is none, so onColumnDragEnded
     * reports at most once per started drag.
     */
    private var draggedColumnPosition: Int? = null

    override fun onItemChangedColumn(oldColumn: Int, newColumn: Int) {}

    override fun onFocusedColumnChanged(oldColumn: Int, newColumn: Int) {
        // Moving focus to another column drops any text input focus held in the fragment.
        boardFragment.clearInputFocus()
    }

    override fun onItemDragStarted(column: Int, row: Int) {
        ErrorLogger.logDebug(
            "BoardListener",
            "onItemDragStarted: $column :: $row"
        )
        boardFragment.run {
            val listView = binding.boardView.getRecyclerView(column)
            if (listView != null) {
                (listView.itemAnimator as? androidx.recyclerview.widget.SimpleItemAnimator)?.supportsChangeAnimations = false
            }
            // Shows the remove toolbar with a label picked by getItemActionStringRes, which is
            // null when the column has no adapter or the row has no item.
            toolbarHelper.showRemoveMode(false, getItemActionStringRes(column, row))
            requireContext().delayFor()
        }
    }

    /**
     * Picks the remove-mode label. Message items, and contacts whose original is a message, get
     * remove_board_item. Other contacts and any other item type get move_to_archive. A missing
     * adapter or an out-of-range row yields null.
     */
    private fun BoardFragment.getItemActionStringRes(column: Int, row: Int): Int? {
        val board =
            binding.boardView.getAdapter(column) ?: return null
        return when (val item = board.itemList?.getOrNull(row)) {
            null ->
                null
            is BoardItem.MessageItem ->
                R.string.remove_board_item
            is BoardContact ->
                if (item.original !is BoardItem.MessageItem) R.string.move_to_archive
                else R.string.remove_board_item
            else ->
                R.string.move_to_archive
        }
    }

    override fun onItemDragEnded(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int) {
        ErrorLogger.logDebug(
            "BoardListener",
            "onItemDragEnded: $fromColumn :: $fromRow -> $toColumn :: $toRow"
        )

        boardFragment.run {
            // Only a drop that crosses into the proposal column from another column takes this
            // branch; moves within the proposal column fall through to onItemMoved.
            if (hasProposalColumn() && fromColumn != proposalColumnPosition() && toColumn == proposalColumnPosition()) {
                val adapter = proposalAdapter
                // A null adapter or a missing row gives null, and the workspace assignment is then
                // skipped.
                val item = adapter?.itemList?.getOrNull(toRow) as ContactItem3?
                item?.let {
                    toolbarHelper.showDefaultToolbar()
                    // Posting to the board view delays the assignment until after the current drag
                    // callback returns.
                    binding.boardView.post {
                        updateItemPosition(this, it)
                    }
                }
            } else {
                // Ordinary moves pass raw board indices plus whether a proposal column exists,
                // leaving any index adjustment to the view model.
                viewModel.onItemMoved(fromColumn, fromRow, toColumn, toRow, hasProposalColumn())
                toolbarHelper.showDefaultToolbar()
            }
        }
    }

    override fun onColumnDragStarted(position: Int) {
        ErrorLogger.logDebug(
            "BoardListener",
            "onColumnDragStarted: $position"
        )
        // Kept so onColumnDragEnded can report this start index rather than the fromPosition the
        // board passes at the end.
        draggedColumnPosition = position
        val boardView: BoardView3 = boardFragment.viewModel
        boardView.onColumnDragStarted(position)
    }

    override fun onColumnDragChangedPosition(oldPosition: Int, newPosition: Int) {
        val callback = boardFragment
        // Any exception, such as an index outside columnAdapters, is logged and that step of the
        // move is dropped instead of crashing the drag.
        try {
            ErrorLogger.logDebug(
                "BoardListener",
                "onColumnDragChangedPosition: oldPosition: $oldPosition newPosition: $newPosition :: ${callback.columnAdapters.size}"
            )
            if (callback.hasProposalColumn()) {
                // the proposal column shifts the indexes of the columns placed after it
                val offsetFromStart = if (newPosition >= callback.viewModel.selectedPosition()) 2 else 1
                val oldOffsetFromStart = if (oldPosition >= callback.viewModel.selectedPosition()) 2 else 1
                // Dragging the selected column itself only moves the selected position; the column
                // order and columnAdapters stay unchanged.
                if (oldPosition == callback.viewModel.selectedPosition()) {
                    callback.viewModel.updateSelectedPosition(newPosition)
                } else if (newPosition == callback.viewModel.selectedPosition()) {
                    if (newPosition > oldPosition) {
                        callback.viewModel.updateSelectedPosition(callback.viewModel.selectedPosition() - 1)
                    } else {
                        callback.viewModel.updateSelectedPosition(callback.viewModel.selectedPosition() + 1)
                    }
                } else {
                    callback.viewModel.onColumnPositionChanged(oldPosition - oldOffsetFromStart, newPosition - offsetFromStart)
                    val columnAdapters = callback.columnAdapters
                    // removeAt runs first, so the insert index refers to the shortened list,
                    // mirroring the view model's reorder.
                    columnAdapters.add(
                        newPosition - offsetFromStart,
                        columnAdapters.removeAt(oldPosition - oldOffsetFromStart)
                    )
                }
            } else {
                // Without a proposal column each board index is one above its list index, so board
                // 3 to 2 becomes list 2 to 1.
                callback.viewModel.onColumnPositionChanged(oldPosition - 1, newPosition - 1)
                val columnAdapters = callback.columnAdapters
                columnAdapters.add(
                    newPosition - 1,
                    columnAdapters.removeAt(oldPosition - 1)
                )
            }
        } catch (e: Exception) {
            ErrorLogger.logError(
                "BoardListener",
                "Error onColumnDragChangedPosition: $oldPosition -> $newPosition",
                e
            )
        }
    }

    override fun onColumnDragEnded(fromPosition: Int, position: Int) {
        ErrorLogger.logDebug(
            "BoardListener",
            "onColumnDragEnded: $position"
        )
        // Reads and clears the stored start, so an end without a new start does nothing.
        val dragged = draggedColumnPosition
        if (dragged != null) {
            draggedColumnPosition = null
            boardFragment.viewModel.onColumnDragFinished(dragged, position)
        }
    }

    override fun onItemRemoved(item: Any, column: Int, row: Int) {
        with(boardFragment) {
            // The view model receives the raw board column and row and decides what removal means
            // for this item.
            viewModel.onItemRemoveRequested(item, column, row)
            clearInputFocus()
        }
        toolbarHelper.showDefaultToolbar()
    }

    override fun onItemCanceled(item: Any?, column: Int, row: Int) {
        toolbarHelper.showDefaultToolbar()
    }

    /**
     * Signals that removal is armed by painting the remove toolbar and status bar salmon;
     * onItemRemoveDisable switches both back to main.
     */
    override fun onItemRemoveEnable() {
        with(boardFragment) {
            binding.removeItemToolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.salmon))
            toolbarHelper.setStatusBarColor(R.color.salmon)
            requireContext().delayFor()
        }
    }

    override fun onItemRemoveDisable() {
        with(boardFragment) {
            binding.removeItemToolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.main))
            toolbarHelper.setStatusBarColor(R.color.main)
        }
    }

    companion object {
        /**
         * Starts a price proposal for the contact.
         */
        private fun updateItemPosition(fragment: BoardFragment, item: ContactItem3) {
            // Only the contact's uuid and its workspace id reach the view model.
            fragment.viewModel.assignWorkspace(item.contactUuid, item.contactWorkspaceId)
        }
    }
}
