package unnamed

/** The tag board's order requests (a column's items, a board's columns) and the board state the server's answer gives. */
class BoardMapper {

    /** The column's item order: its contact links' uuids in chain order. */
    fun toItemOrder(column: CollabTagBoardColumn) =
        CollabTagBoardOrderDC(column.contacts.restoreLinks().map { it.uuid }, column.orderSyncStatus.updatedAt)

    /** The board's column order: its columns' uuids in chain order. */
    fun toColumnOrder(board: TagBoardItem) =
        CollabTagBoardOrderDC(board.columns.restoreLinks().map { it.uuid }, board.syncStatus.updatedAt)

    /** The board's order marked as synced and stamped with the server's updatedAt. */
    fun toBoardInfo(board: TagBoardItem, updatedAt: Long) = CollabTagBoardInfo(
        board.boardInfo.id,
        board.boardInfo.workspaceId,
        board.syncStatus.copy(updatedAt = updatedAt, synced = true),
    )
}
