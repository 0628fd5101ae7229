package unnamed

/**
 * What a board column holds: recent contacts, board contacts, price proposals or tag board
 * contacts. Screens pick the actions of a selection by it.
 */
enum class ColumnType {
    RECENT,
    BOARD_CONTACT,
    PROPOSAL,
    TAG_BOARD_CONTACT,
}
