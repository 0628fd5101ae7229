/*
 * Converts board columns from server responses to entities, and from entities to domain items.
 */
package unnamed

class GroupMapper {
    fun toDomainGroup(item: BoardColumn4): CollabTagBoardColumnItem {
        return CollabTagBoardColumnItem(
            item.uuid, item.nextUuid,
            item.title, item.color,
            item.createdAt, item.updatedAt,
        )
    }
    /**
     * Fills the entity-only fields with -1, SortType.CUSTOM and false. Both sync statuses are
     * derived from the timestamps with the "updated" status name.
     */
    fun toEntityGroup(item: ColumnResponse): BoardColumn4 {
        return BoardColumn4(
            item.uuid, item.nextUuid,
            item.title, item.color,
            -1, SortType.CUSTOM, false,
            item.createdAt, item.updatedAt,
            SyncStatus.fromStatusName(item.createdAt, item.updatedAt, "updated"),
            SyncStatus.fromStatusName(item.createdAt, item.updatedAt, "updated")
        )
    }
    fun toDomainGroups(items: List<BoardColumn4>): List<CollabTagBoardColumnItem> {
        return items.map { this.toDomainGroup(it) }
    }
}
