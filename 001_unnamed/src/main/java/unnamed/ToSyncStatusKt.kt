package unnamed

/**
 * The sync state of an item's order, read from the order status it holds: its times, the action
 * named by its status code and whether it has been synced.
 */
fun TrackingSource.toSyncStatus(): SyncStatus =
    with(stateHolder) { SyncStatus.create(createdAt, updatedAt, syncStatusCode, isSynced) }
