package unnamed

/**
 * Every element must be both a BoardMoveToColumn and a SelectableItem, or the casts throw
 * ClassCastException.
 */
fun reorderColumns(columns: List<ParcelableTitled>): List<ParcelableTitled> {
    val recentColumn =
        columns.firstOrNull { (it as BoardMoveToColumn).boardColumn.sortType == ColumnSortType.RECENT } as? SelectableItem

    // Remove "recent" column from the list if it's not selected
    val filteredColumns =
        if (recentColumn?.isSelected == true) {
            columns // Keep it if it's selected
        } else {
            columns.filter { (it as BoardMoveToColumn).boardColumn.sortType != ColumnSortType.RECENT } // Hide if not selected
        }
    val mutFiltered = filteredColumns.toMutableList()

    // Move selected header to the first position
    val selectedHeaderPosition =
        mutFiltered.indexOfFirst { (it as SelectableItem).isSelected }

    // Index 0 needs no move, and -1 means nothing is selected. Example: [A, RECENT unselected, B
    // selected] becomes [B, A].
    if (selectedHeaderPosition > 0) {
        val selectedHeader = mutFiltered.removeAt(selectedHeaderPosition)
        mutFiltered.add(0, selectedHeader)
    }

    return mutFiltered
}
