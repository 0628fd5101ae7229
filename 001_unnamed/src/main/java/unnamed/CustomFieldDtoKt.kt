package unnamed

import ai.sync.calls.customfields.data.local.CustomFieldDTO

/**
 * Builds the SyncStatus from _syncStatus: its timestamps, status code and synced flag.
 */
fun CustomFieldDTO.toCustomFieldModel(): SyncStatus {
    return SyncStatus.create(
        _syncStatus.createdAt,
        _syncStatus.updatedAt,
        _syncStatus.syncStatusCode,
        _syncStatus.isSynced
    )
}
