package unnamed

/**
 * Where the board scrolled to: the column and the adapter position in it.
 */
data class ScrollPosition(val columnId: Int, val adapterPosition: Int)
