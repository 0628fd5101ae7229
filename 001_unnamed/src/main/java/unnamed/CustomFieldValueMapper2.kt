/*
 * Converts custom field values between CustomFieldValueDTO and CustomFieldValueDto2. mapValue
 * pairs the converted value with its field, mapped by CustomFieldMapper2, into a ContactInfo.
 */
package unnamed

import ai.sync.calls.customfields.data.local.CustomFieldValueDTO

class CustomFieldValueMapper2(
    private val fieldMapper: CustomFieldMapper2
) {
    fun mapValue(source: CustomFieldInfo): ContactInfo {
        return ContactInfo(
            mapDtoToModel(source.value),
            fieldMapper.toModel(source.field)
        )
    }

    fun mapDtoToModel(source: CustomFieldValueDTO): CustomFieldValueDto2 {
        return CustomFieldValueDto2(
            source.uuid,
            source.contactUuid,
            source.customFieldUuid,
            source.value,
            source.workspaceId,
            source.createdAt,
            source.updatedAt,
            source.syncStatus
        )
    }

    /**
     * Timestamps and sync status are packed into a SyncMetadata, with the status flattened to its
     * state code and synced flag. The reverse direction reads createdAt, updatedAt and syncStatus
     * straight from the DTO.
     */
    fun mapModelToDto(source: CustomFieldValueDto2): CustomFieldValueDTO {
        return CustomFieldValueDTO(
            source.uuid,
            source.contactUuid,
            source.customFieldUuid,
            source.value,
            source.workspaceId,
            SyncMetadata(
                source.createdAt,
                source.updatedAt,
                source.syncStatus.state.code,
                source.syncStatus.synced
            )
        )
    }

}
