package unnamed

/**
 * What a board column lists: an ordinary board column, the Recent column or the price proposals
 * column.
 */
enum class ColumnSortType {
    ORDINARY,
    RECENT,
    PROPOSAL
}
