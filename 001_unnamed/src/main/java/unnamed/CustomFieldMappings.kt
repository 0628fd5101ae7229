package unnamed

import ai.sync.calls.customfields.data.local.CustomFieldValueDTO

/**
 * Only the sync status fields are carried over; nothing else is mapped.
 */
fun CustomFieldValueDTO.toCustomField(): CustomField {
    return CustomField.create(
        this.syncStatus.createdAt,
        this.syncStatus.updatedAt,
        this.syncStatus.synced,
        this.syncStatus.syncVersion
    )
}
