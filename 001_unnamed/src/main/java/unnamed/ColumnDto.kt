package unnamed

/**
 * A board column's own fields as the board stores them, without its items. Like the column's local
 * row, version is its board id and state the sync state of its order.
 */
data class ColumnDto(
    override val uuid: String,
    val nextUuid: String?,
    val title: String,
    val color: String,
    val sortType: SortType?,
    val isDefault: Boolean,
    val boardId: Int,
    override val createdAt: Long,
    override val updatedAt: Long,
    override val syncStatus: SyncStatus,
    val orderSyncStatus: SyncStatus,
) : AppEventSink {
    override val type: EntityType get() = EntityType.BOARD_COLUMN
    override val version: Int get() = boardId
    override val state: SyncStatus get() = orderSyncStatus
    override fun nextItemUuid(): String? = nextUuid
}
