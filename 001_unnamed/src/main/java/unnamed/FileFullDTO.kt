/*
 * Pairs a stored file with its optional upload status and exposes the file's identity, type,
 * timestamps, label and sync status through shared item interfaces.
 */
package unnamed

import ai.sync.calls.file.data.local.FileDTO
import ai.sync.calls.file.data.local.upload.FileUploadStatusDTO

data class FileFullDTO(
    val file: FileDTO,
    val uploadStatus: FileUploadStatusDTO?,
) : UuidItem, HasUuidAndType, Labeled {
    override fun getLabel() = file.getLabel()
    /**
     * uuid is copied once at construction, while the other properties read through to file on each
     * access.
     */
    override val uuid = file.uuid
    override val type get() = file.type
    override val updatedAt get() = file.updatedAt
    override val createdAt: Long get() = file.createdAt
    override val syncStatus get() = file.syncStatus
}
