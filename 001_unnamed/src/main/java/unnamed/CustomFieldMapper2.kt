/*
 * Converts custom fields between the stored DTO and the model in both directions.
 */
package unnamed

import ai.sync.calls.customfields.data.local.CustomFieldDTO

class CustomFieldMapper2 {
  fun toModel(source: CustomFieldDTO) = CustomField3(
      uuid = source.uuid,
      name = source.name,
      fieldType = source.fieldType,
      workspaceId = source.workspaceId,
      createdAt = source.createdAt,
      updatedAt = source.updatedAt,
      syncStatus = source.syncStatus,
  )

  /**
   * The DTO keeps timestamps and sync state in a nested SyncMetadata, so the model's sync status
   * is split into its state code and synced flag.
   */
  fun toDto(source: CustomField3) = CustomFieldDTO(
    uuid = source.uuid,
    name = source.name,
    fieldType = source.fieldType,
    workspaceId = source.workspaceId,
    _syncStatus = SyncMetadata(
      createdAt = source.createdAt,
      updatedAt = source.updatedAt,
      syncStatusCode = source.syncStatus.state.code,
      isSynced = source.syncStatus.synced,
    ),
  )
}
