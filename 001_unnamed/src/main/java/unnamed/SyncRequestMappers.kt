package unnamed

/**
 * The sync status an entity stores with it (_syncStatus), as a SyncStatus.
 */
fun WorkspaceProvider.toRequestModel() = SyncStatus.create(
    createdAt = _syncStatus.createdAt,
    updatedAt = _syncStatus.updatedAt,
    status = _syncStatus.syncStatusCode,
    synced = _syncStatus.isSynced,
)
