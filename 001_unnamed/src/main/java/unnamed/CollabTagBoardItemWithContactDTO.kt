/*
 * Pairs one tag board item with a list of extended contacts.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO

data class CollabTagBoardItemWithContactDTO(val boardItem: CollabTagBoardItemLocalDTO, val contacts: List<ExtendedContact>)
