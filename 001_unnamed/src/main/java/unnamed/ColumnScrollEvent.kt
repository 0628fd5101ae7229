package unnamed

/**
 * The board scrolled to [column] (0-based) of [total] columns.
 */
data class ColumnScrollEvent(val column: Int, val total: Int)
