/*
 * Pairs one board item with the extended contacts linked to it, and labels both fields in its
 * string form.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.board.data.local.BoardItemLocalDTO

data class BoardItemWithContacts(
    val boardItem: BoardItemLocalDTO,
    val contacts: List<ExtendedContactLocalDTO>
) {
    override fun toString(): String {
        return "BoardItemWithContactDTO(boardItem=$boardItem, contacts=$contacts)"
    }
}
