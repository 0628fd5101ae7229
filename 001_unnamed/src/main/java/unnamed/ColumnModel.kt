package unnamed

/**
 * A tag-board column as the server's order response gives it: its links to the next column and to
 * its items. position is -1 and contactsItems null when the response carries neither.
 */
data class ColumnModel(
    val uuid: String,
    val nextUuid: String?,
    val title: String,
    val color: String,
    val position: Int,
    val updatedAt: Long,
    val createdAt: Long,
    val contactsItems: List<CollabContactTagBoardItem>?,
    val itemLinks: List<CollabContactTagBoardItemInfo>,
    val syncStatus: SyncStatus,
    val contactsSyncStatus: SyncStatus,
)
