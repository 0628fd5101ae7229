package unnamed

import ai.sync.calls.customfields.data.local.CustomFieldDTO

/**
 * Builds the SyncStatus from syncStatus3's state, timestamps and synced flag.
 */
fun CustomFieldDTO.toCustomFieldModel(): SyncStatus {
    return SyncStatus.create(
        syncStatus3.state,
        syncStatus3.createdAt,
        syncStatus3.updatedAt,
        syncStatus3.synced
    )
}
