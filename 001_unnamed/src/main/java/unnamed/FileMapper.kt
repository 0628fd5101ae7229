package unnamed

import ai.sync.calls.file.data.local.FileDTO
import ai.sync.calls.file.data.local.upload.FileUploadStatusDTO

class FileMapper {

    fun toFileModelWithStatus(source: FileWithUploadStatus): FileModel {
        val uploadStatus = source.uploadStatus

        // All three status fields are null when the file has no upload status row.
        return toFileModel(source.file).copy(
            downloadStatus = uploadStatus?.link,
            uploadStatus = uploadStatus?.status?.let { UploadStatus.fromCode(it) },
            uploadErrorCode = uploadStatus?.errorCode
        )
    }

    fun toFileModel(source: FileDTO): FileModel {
        return FileModel(source.uuid,
            source.itemUuid,
            source.itemType,
            source.link,
            source.thumbnail,
            source.name,
            source.mimeType,
            source.sizeInBytes,
            source.workspaceId,
            source.createdAt,
            source.updatedAt,
            source.createdBy,
            source.updatedBy,
            source.syncState)
    }

    fun toFileDTO(source: FileModel): FileDTO {
        // The arguments are positional and must follow the FileDTO constructor order. Timestamps
        // and sync state are packed into SyncMetadata instead.
        return FileDTO(source.uuid,
            source.itemUuid,
            source.itemType,
            source.link,
            source.thumbnail,
            source.name,
            source.mimeType,
            source.sizeInBytes,
            source.workspaceId,
            source.createdBy,
            source.updatedBy,
            SyncMetadata(
                source.createdAt,
                source.updatedAt,
                source.syncState.status.code,
                source.syncState.isSynced))
    }

    fun toFileWithStatus(source: FileModel): FileWithUploadStatus {
        val file = toFileDTO(source)
        // Only files whose link is a local path get a status row. Remote links get null.
        val status = if (PriceProposalRepository.isLocalPath(source.link)) {
            FileUploadStatusDTO(
                localUUID = source.uuid.hashCode().toString(),
                remoteUUID = source.uuid,
                link = source.link,
                status = source.uploadStatus?.code ?: 0,
                errorCode = source.uploadErrorCode ?: 0
            )
        } else {
            null
        }

        return FileWithUploadStatus(file, status)
    }
}
