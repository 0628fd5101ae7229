/*
 * Maps between selectable and synced tag models. The synced form takes a caller-given status, and
 * the selectable form falls back to CUSTOM sorting when config is null.
 */
package unnamed

/**
 * The arguments are positional, so they must follow CollabTag's constructor parameter order
 * exactly.
 */
fun SelectedCollabTag.toSyncedItem(syncStatus: SyncStatus) = CollabTag(
    uuid,
    nextUuid,
    title,
    color,
    autoSave,
    createdAt,
    updatedAt,
    sortType,
    syncStatus,
)

fun SyncableEntity.toSelectableItem(isSelected: Boolean) =
    SelectedCollabTag(
        uuid = uuid,
        title = title,
        color = color,
        sortType = config ?: SortType.CUSTOM,
        autoSave = isSynced,
        updatedAt = updatedAt,
        createdAt = createdAt,
        nextUuid = name,
        isSelected = isSelected
    )
