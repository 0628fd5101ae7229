/*
 * Wraps a stored board column together with its contact count, exposing the column's uuid,
 * version, title and sync status, and its nextUuid as the next item's uuid.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO

data class CollabTagBoardColumnWithCountDTO(
    val columnInfo: CollabTagBoardColumnLocalDTO,
    val contactCount: Int
) : HasUuidAndType, VersionedItem {

    /**
     * These properties are copied from columnInfo once, when this wrapper is built.
     */
    override val version: Int = columnInfo.version
    override val uuid: String = columnInfo.uuid
    val title: String? = columnInfo.title
    override val syncStatus: SyncStatus = columnInfo.syncStatus
    override val type = EntityType.BOARD_COLUMN

    override fun nextItemUuid(): String? = columnInfo.nextUuid
}
