/*
 * Pairs a board column's stored info with its items and their contacts.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.board.data.local.BoardColumnLocalDTO

data class BoardColumnDataDTO(
    val columnInfo: BoardColumnLocalDTO,
    val columnData: List<BoardItemWithContacts>
)
