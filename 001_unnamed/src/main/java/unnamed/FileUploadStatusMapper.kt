/*
 * Builds an upload-status DTO for a file, with the string hash of its uuid as the record id.
 */
package unnamed

import ai.sync.calls.file.data.local.upload.FileUploadStatusDTO

class FileUploadStatusMapper() {

    fun toUploadStatus(file: FileModel): FileUploadStatusDTO {
        return FileUploadStatusDTO(
            file.uuid.hashCode().toString(),
            file.uuid,
            file.link,
            1
        )
    }
}
