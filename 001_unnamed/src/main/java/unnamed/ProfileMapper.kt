package unnamed

object ProfileMapper {
    /**
     * One DTO gives a contact with exactly one attachment. Null names, thumbnail and phone become
     * "", so phones always has one entry, possibly empty. label3 sets the contact's isDeleted (the
     * file has no such flag). A null uploadStatus stays null.
     */
    fun map(dto: FileWithContactDto) = Contact.create().copy(
            uuid = dto.contactUuid,
            name = dto.contactName ?: "",
            suggestName = dto.contactSuggestName ?: "",
            thumbnailUrl = dto.contactThumbnail ?: "",
            phones = listOf(dto.contactPhone ?: ""),
            isDeleted = dto.label3,
            serverId = dto.accessToken,
            workspaceId = dto.workspaceId, // the contact's workspace, which the visibility filter checks
            files = listOf(
                FileModel(
                    uuid = dto.uuid,
                    itemUuid = dto.contactUuid,
                    itemType = dto.itemType,
                    link = dto.link,
                    thumbnail = dto.thumbnail,
                    name = dto.name,
                    mimeType = dto.mimeType,
                    size = dto.sizeInBytes,
                    workspaceId = dto.workspaceId,
                    createdAt = dto.createdAt,
                    updatedAt = dto.updatedAt,
                    createdBy = dto.createdBy,
                    updatedBy = dto.updatedBy,
                    uploadStatus = dto.uploadStatus?.let { UploadStatus.fromCode(it) },
                    uploadErrorCode = dto.uploadErrorCode,
                    syncStatus = SyncStatus.create(
                        createdAt = dto.createdAt,
                        updatedAt = dto.updatedAt,
                        dto.syncStatusCode, dto.isSynced
                    )
                )
            )
        )
}
