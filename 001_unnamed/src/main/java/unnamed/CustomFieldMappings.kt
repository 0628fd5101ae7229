/*
 * Builds a SyncStatus from a CustomFieldValueDTO by copying its _syncStatus timestamps, status
 * code and synced flag.
 */
package unnamed

import ai.sync.calls.customfields.data.local.CustomFieldValueDTO

fun CustomFieldValueDTO.toCustomField(): SyncStatus {
    return SyncStatus.create(
        _syncStatus.createdAt,
        _syncStatus.updatedAt,
        _syncStatus.syncStatusCode,
        _syncStatus.isSynced
    )
}
