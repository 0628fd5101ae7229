package unnamed

/**
 * A tag board column with its items, as the tag board's mapper writes it to the local store.
 */
data class ColumnItemInfo(
    val uuid: String,
    val nextUuid: String?,
    val title: String,
    val color: String,
    val createdAt: Long,
    val updatedAt: Long,
    val syncStatus: SyncStatus,
    val orderSyncStatus: SyncStatus,
    val items: List<CollabContactTagBoardItemInfo>,
)
