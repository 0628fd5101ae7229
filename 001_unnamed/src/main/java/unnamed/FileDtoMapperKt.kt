package unnamed

import ai.sync.calls.file.data.local.FileDTO

/**
 * Only syncInfo is read. The file's other fields play no part.
 */
internal fun FileDTO.toFileMetadata(): SyncStatus {
    return SyncStatus.create(
        syncInfo.status,
        syncInfo.nextStatus,
        syncInfo.updatedAt,
        syncInfo.version
    )
}
