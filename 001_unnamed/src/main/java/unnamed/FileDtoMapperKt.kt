package unnamed

import ai.sync.calls.file.data.local.FileDTO

/**
 * Only _syncStatus is read. The file's other fields play no part.
 */
internal fun FileDTO.toFileMetadata(): SyncStatus {
    return SyncStatus.create(
        _syncStatus.createdAt,
        _syncStatus.updatedAt,
        _syncStatus.syncStatusCode,
        _syncStatus.isSynced
    )
}
