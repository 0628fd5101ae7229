/*
 * Pairs one locally stored board item with the extended contacts linked to it.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO

data class CollabBoardItemWithContactDTO(
    val boardItem: CollabBoardItemLocalDTO,

    val contacts: List<ExtendedContact>,
)
