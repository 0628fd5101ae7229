/*
 * Wraps a tag board column record together with its item records and exposes the column's uuid,
 * next uuid, sync status and BOARD_COLUMN type for the HasUuidAndType and VersionedItem contracts.
 * Equality and hashing use only columnInfo and columnData.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO

class CollabTagBoardColumnShortData(
    val columnInfo: CollabTagBoardColumnLocalDTO,
    private val columnData: List<CollabTagBoardItemLocalDTO>
) : HasUuidAndType, VersionedItem {
    /**
     * The column order is kept in the column's version field and exposed as version.
     */
    private val columnOrder = columnInfo.version
    override val uuid = columnInfo.uuid
    val orderUuid: String? = columnInfo.nextUuid
    override fun nextItemUuid(): String? = orderUuid
    override val syncStatus = columnInfo.syncStatus
    override val type: EntityType
        get() = EntityType.BOARD_COLUMN

    /**
     * Like uuid and syncStatus, this value is read from columnInfo once, at construction, so a
     * later change inside a mutable columnInfo would not show up here.
     */
    override val version: Int
        get() = columnOrder

    fun getItems() = columnData

    override fun toString(): String {
        return "CollabTagBoardColumnShortDataDTO(columnInfo=$columnInfo, columnData=$columnData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollabTagBoardColumnShortData) return false

        if (columnInfo != other.columnInfo) return false
        if (columnData != other.columnData) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier combination of the same two fields that equals compares, so
     * equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = columnInfo.hashCode()
        result = 31 * result + columnData.hashCode()
        return result
    }
}
