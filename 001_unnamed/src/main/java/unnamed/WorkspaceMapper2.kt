/*
 * Converts file records between the FileDc and FileModel shapes, renaming sizeInBytes to size.
 */
package unnamed

class WorkspaceMapper2 {
    /**
     * The workspace id comes from the caller because FileDc has no such field.
     */
    fun toEntity(source: FileDc, workspaceId: String) = FileModel(
        uuid = source.uuid,
        itemUuid = source.itemUuid,
        itemType = source.itemType,
        link = source.link,
        thumbnail = source.thumbnail,
        name = source.name,
        mimeType = source.mimeType,
        size = source.sizeInBytes,
        workspaceId = workspaceId,
        updatedAt = source.updatedAt,
        createdAt = source.createdAt,
        createdBy = source.createdBy,
        updatedBy = source.updatedBy,
        syncStatus = SyncStatus.fromStatusCode(source.updatedAt, source.createdAt, 1)
    )

    /**
     * Drops workspaceId and syncStatus, so a round trip through both methods does not keep them.
     */
    fun toModel(source: FileModel) = FileDc(
        uuid = source.uuid,
        itemUuid = source.itemUuid,
        link = source.link,
        thumbnail = source.thumbnail,
        name = source.name,
        mimeType = source.mimeType,
        itemType = source.itemType,
        sizeInBytes = source.size,
        createdAt = source.createdAt,
        updatedAt = source.updatedAt,
        createdBy = source.createdBy,
        updatedBy = source.updatedBy
    )
}
