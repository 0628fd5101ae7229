package unnamed

object ProfileMapper {
    /**
     * One DTO gives a contact with exactly one attachment. Null names, thumbnail and phone become
     * "", so phones always has one entry, possibly empty. label3 sets deleted on both contact and
     * file. A null uploadStatus stays null.
     */
    fun map(dto: FileWithContactDto) = Contact.create().copy(
            id = dto.contactUuid,
            displayName = dto.contactName ?: "",
            displayName2 = dto.contactSuggestName ?: "",
            photoUri = dto.contactThumbnail ?: "",
            phones = listOf(dto.contactPhone ?: ""),
            deleted = dto.label3,
            serverId = dto.accessToken,
            attachments = listOf(
                FileModel(
                    uuid = dto.uuid,
                    contactId = dto.contactUuid,
                    itemType = dto.itemType,
                    link = dto.link,
                    thumbnail = dto.thumbnail,
                    name = dto.name,
                    mimeType = dto.mimeType,
                    sizeInBytes = dto.sizeInBytes,
                    deleted = dto.label3,
                    createdAt = dto.createdAt,
                    updatedAt = dto.updatedAt,
                    createdBy = dto.createdBy,
                    updatedBy = dto.updatedBy,
                    uploadLink = dto.uploadLink,
                    uploadStatusResult = dto.uploadStatus?.let { UploadStatus.fromCode(it) },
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
