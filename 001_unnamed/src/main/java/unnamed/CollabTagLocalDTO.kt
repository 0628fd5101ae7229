/*
 * Holds a tag board item link together with its tag board column as one immutable local value.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO

data class CollabTagLocalDTO(
    val tagLink: CollabTagBoardItemLocalDTO,

    val tag: CollabTagBoardColumnLocalDTO
)
