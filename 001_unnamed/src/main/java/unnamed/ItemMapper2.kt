package unnamed

/**
 * Arguments are positional, so their order must track CollabTag's constructor; isSelected is
 * dropped.
 */
fun SelectedCollabTag.toSyncedItem(syncStatus: SyncStatus) = CollabTag(
    uuid,
    name,
    title,
    color,
    isSynced,
    updatedAt,
    createdAt,
    config,
    syncStatus,
)

fun SyncableEntity.toSelectableItem(isSelected: Boolean) =
    SelectedCollabTag(
        uuid = uuid,
        title = title,
        color = color,
        config = config,
        isSynced = isSynced,
        updatedAt = updatedAt,
        createdAt = createdAt,
        name = name,
        isSelected = isSelected
    )
