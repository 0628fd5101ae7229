package unnamed

/** A tag-board column as stored: its place in the board's chain, sort, auto-save and both sync states. */
data class BoardColumn4(
    override val uuid: String,
    override val nextUuid: String?,
    val title: String,
    val color: String,
    val version: Int,
    val sortType: SortType,
    val autoSave: Boolean,
    override val createdAt: Long,
    override val updatedAt: Long,
    override val syncStatus: SyncStatus,
    val orderSyncStatus: SyncStatus,
) : BoardColumnItem, HasUuidAndType {
    override val type: EntityType get() = EntityType.TAG_BOARD_COLUMN
}
