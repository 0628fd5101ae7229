package unnamed

/**
 * The kind of an item placed on a board.
 */
enum class BoardItemType {
    CONTACT,
    PRICE_PROPOSAL,
    BOARD_COLUMN,
    TAG_BOARD_COLUMN,
    CUSTOM_FIELD,
    RECENT
}
