/*
 * Converts file records between the local DTO forms and FileModel. When reading, the file part is
 * copied field by field, and the optional upload status then sets the local link, status and error
 * code. When writing, the model is split back into a FileDTO whose timestamps and sync state go
 * into SyncStatusDTO. An upload status is attached only for links that UrlChecker reports as not
 * HTTP.
 */
package unnamed

import ai.sync.calls.file.data.local.FileDTO
import ai.sync.calls.file.data.local.upload.FileUploadStatusDTO

class FileMapper {

    /**
     * A null uploadStatus leaves fileLocalUrl, uploadStatus and uploadErrorCode null. A present
     * status code is converted through UploadStatus.fromCode.
     */
    fun toFileModelWithStatus(source: FileFullDTO): FileModel {
        val uploadStatus = source.uploadStatus

        return toFileModel(source.file).copy(
            fileLocalUrl = uploadStatus?.link,
            uploadStatus = uploadStatus?.status?.let { UploadStatus.fromCode(it) },
            uploadErrorCode = uploadStatus?.errorCode
        )
    }

    /**
     * The arguments are positional and must follow the FileModel constructor order. Note that
     * sizeInBytes becomes the model's size.
     */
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
            source.syncStatus)
    }

    fun toFileDTO(source: FileModel): FileDTO {
        // The arguments are positional and must follow the FileDTO constructor order. Timestamps
        // and sync state are packed into SyncStatusDTO instead.
        return FileDTO(source.uuid,
            source.itemUuid,
            source.itemType,
            source.link,
            source.thumbnail,
            source.name,
            source.mimeType,
            source.size,
            source.workspaceId,
            source.createdBy,
            source.updatedBy,
            SyncStatusDTO(
                source.createdAt,
                source.updatedAt,
                source.syncStatus.state.code,
                source.syncStatus.synced))
    }

    fun toFileWithStatus(source: FileModel): FileFullDTO {
        val file = toFileDTO(source)
        val status = if (UrlChecker.isNotHttpUrl(source.link)) {
            // The status row's uuid is the file uuid's hashCode as text, so the same file uuid
            // always yields the same id. A missing status or error code is stored as 0.
            FileUploadStatusDTO(
                uuid = source.uuid.hashCode().toString(),
                itemUuid = source.uuid,
                link = source.link,
                status = source.uploadStatus?.code ?: 0,
                errorCode = source.uploadErrorCode ?: 0
            )
        } else {
            // Links that are HTTP URLs get no upload status row.
            null
        }

        return FileFullDTO(file, status)
    }
}
