package unnamed

import androidx.recyclerview.widget.RecyclerView

class ColumnScrollListener(
    private val fragment: BoardFragment)
    : SelectionChangeListener {
    override fun onSelectionChanged(
        recyclerView: RecyclerView,
        prevSelected: Int,
        selected: Int) {
        // BoardView's own getColumnOfList is private: the column is the one whose list this is.
        val boardView = fragment.binding.boardView
        val index = (0 until boardView.columnCount).indexOfFirst { boardView.getRecyclerView(it) === recyclerView }
        // The first column (index 0) never scrolls here. Only later columns scroll the board to
        // themselves.
        if (index > 0) fragment.binding.boardView.scrollToColumn(index, true)
    }
}
