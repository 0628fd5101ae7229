package unnamed

/**
 * The DAO of the board_item table; it declares no queries of its own.
 */
interface BoardItemDao
