/*
 * Holds a tag board's current columns, plus optional new columns and positions of columns to
 * delete.
 */
package unnamed

data class ChangeTagBoardDM(
    val currentColumns: List<CollabTagBoardColumn2>,
    val newColumns: List<CollabTagBoardColumn2>?,
    val deleteColumnPosition: List<Int>?
)
