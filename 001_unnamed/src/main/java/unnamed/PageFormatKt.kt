package unnamed

fun formatPage(page: ColumnPage): String {
    return page.data.map {
        "${it.uuid.truncateToTwo()},${it.name?.truncateToTwo()}"
    }.toString()
}

/**
 * Joins pages with newlines; an empty list makes reduceRightOrNull return null, so the result is
 * an empty string.
 */
fun formatPages(pages: List<ColumnPage>) = pages.map {
    formatPage(it)
}.reduceRightOrNull { s, acc ->
    "$s\n$acc"
} ?: ""

fun formatTagBoardActions(tagBoardActions: TagBoardActions): String {
    return "tagBoardActions: \n changed: ${tagBoardActions.changeTagBoardDM?.currentColumns?.formatColumns()}}}\n" +
            " new: ${tagBoardActions.changeTagBoardDM?.newColumns?.formatColumns()}}\n" +
            " deleted: ${tagBoardActions.changeTagBoardDM?.deleteColumnPosition} "
}

fun BoardColumn.formatColumn(): String {
    // Fields are joined by "::", and "autoSave::" follows the title with no separator.
    return "${uuid.truncateToTwo()}::${contacts.size}::$title" + "autoSave::${isSynced()}"
}

fun List<BoardColumn>.formatColumns() = map {
    it.formatColumn()
}.toString()
