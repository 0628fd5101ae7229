package unnamed

/**
 * Converts custom field values between the server form and the app's model of one workspace.
 */
class CustomFieldValueConverter {

    fun toEntity(source: CustomFieldValueDto, workspaceId: String) = CustomFieldValueDto2(
        uuid = source.uuid,
        contactUuid = source.contactUuid,
        customFieldUuid = source.customFieldUuid,
        value = source.value,
        workspaceId = workspaceId,
        createdAt = source.createdAt,
        updatedAt = source.updatedAt,
        syncStatus = source.syncStatus
    )

    fun toModel(source: CustomFieldValueDto2) = CustomFieldValueDto(
        uuid = source.uuid,
        contactUuid = source.contactUuid,
        customFieldUuid = source.customFieldUuid,
        value = source.value,
        createdAt = source.createdAt,
        updatedAt = source.updatedAt
    )
}
