/*
 * Builds one-line debug strings. A page is printed as a list of "uuid,name" entries, pages are
 * joined by newlines, and each column is printed as uuid::contact count::title with its autoSave
 * flag.
 */
package unnamed

// Debug text of tag-board pages and columns for the board logs (TagBoardPager, BoardPresenter).

fun formatPage(page: TagBoardPager.ColumnPage): String {
    // A null name is printed as the text "null", because the safe call yields null inside the
    // template.
    return page.data.map {
        "${it.uuid.truncateToEight()},${it.name?.truncateToEight()}"
    }.toString()
}

/**
 * Example: pages p1 and p2 give "p1\np2"; an empty list makes reduceRightOrNull return null, which
 * becomes "".
 */
fun List<TagBoardPager.ColumnPage>.formatPages() = map {
    formatPage(it)
}.reduceRightOrNull { s, acc ->
    "$s\n$acc"
} ?: ""

fun formatTagBoardActions(tagBoardActions: TagBoardActions): String {
    // When changeTagBoardDM or its column lists are null, each part prints as "null".
    return "tagBoardActions: \n changed: ${tagBoardActions.changeTagBoardDM?.currentColumns?.let { formatColumns(it) }}}}\n" +
            " new: ${tagBoardActions.changeTagBoardDM?.newColumns?.let { formatColumns(it) }}}\n" +
            " deleted: ${tagBoardActions.changeTagBoardDM?.deleteColumnPosition} "
}

fun CollabTagBoardColumn2.formatColumn(): String {
    return "${uuid.truncateToEight()}::${contacts.size}::$title" + "autoSave::$autoSave"
}

fun formatColumns(columns: List<CollabTagBoardColumn2>) = columns.map {
    it.formatColumn()
}.toString()
