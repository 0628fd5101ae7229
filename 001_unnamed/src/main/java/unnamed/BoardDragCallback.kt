/*
 * Tells the drag-and-drop board which items and columns may be picked up and where they may land,
 * asking BoardFragment about its adapters, custom sorting and whether a proposal column exists.
 * Column 0 stays first and fixed. Its divider, empty and footer rows cannot be dragged, and it
 * accepts no dropped items except one returned to its own row.
 */
package unnamed

import com.woxthebox.draglistview.BoardView

class BoardDragCallback(private val boardFragment: BoardFragment) : BoardView.BoardCallback {

    /**
     * Only column 0 holds the divider, empty and footer rows checked here; a row outside its list
     * gives null and falls through to true.
     */
    override fun canDragItemAtPosition(column: Int, row: Int): Boolean {
        if (column == 0) {
            val item = boardFragment.sortAdapter?.itemList?.getOrNull(row)
            if (item is BoardItem.DividerItem) {
                return false
            }
            if (item is BoardItem.EmptyItem) {
                return false
            }
            if (item is BoardItem.FooterItem) {
                return false
            }
        }
        return true
    }

    // The first column, the last-activity column, cannot be moved, and no column is dropped before it.
    override fun canDragColumnAtPosition(index: Int): Boolean = index != 0

    override fun canDropColumnAtPosition(oldIndex: Int, newIndex: Int): Boolean = newIndex != 0

    override fun canDropItemAtPosition(
        oldColumn: Int,
        oldRow: Int,
        newColumn: Int,
        newRow: Int,
    ): Boolean {
        // With a proposal column present, the upper bound for a drop target grows by one. Moves
        // inside the proposal column are then allowed only when it is custom sorted and the recent
        // sort option is Unbounded.
        return if (boardFragment.hasProposalColumn()) {
            val proposalColumnIndex = boardFragment.proposalColumnPosition()
            when {
                proposalColumnIndex == oldColumn && proposalColumnIndex == newColumn -> {
                    boardFragment.isCustomSorted(newColumn) && boardFragment.viewModel.recentSortOption() ==
                            SyncPeriod.Unbounded
                }
                newColumn == 0 -> {
                    // Column 0 accepts a drop only when the item goes back to the row it came
                    // from, so nothing is added to it or reordered in it.
                    oldColumn == 0 && oldRow == newRow
                }
                else -> {
                    // Reordering inside a non-custom column is not allowed
                    val canSortInColumn = newColumn == oldColumn && oldRow != newRow &&
                            !boardFragment.isCustomSorted(newColumn)
                    // Example: with 3 column adapters and a proposal column, newColumn must be
                    // below 5. Moving column 2 row 1 to row 3 in a column that is not custom
                    // sorted sets canSortInColumn to true, so the drop is refused.
                    newColumn < boardFragment.columnAdapters.size + 2 && !canSortInColumn
                }
            }
        } else {
            when {
                newColumn == 0 -> {
                    oldColumn == 0 && oldRow == newRow
                }
                else -> {
                    val canSortInColumn = newColumn == oldColumn && oldRow != newRow &&
                            !boardFragment.isCustomSorted(newColumn)
                    // Without a proposal column the bound is size + 1; with 3 adapters, newColumn
                    // 4 is refused.
                    newColumn < boardFragment.columnAdapters.size + 1 && !canSortInColumn
                }
            }
        }
    }
}
