package unnamed

/** A stored file as the attachment row of its media type (name, size, links and transfer states carried over). */
class FileAttachmentMapper {
    fun map(file: FileModel, type: MediaType2): BaseAttachment {
        val title = file.name.orEmpty()
        val size = file.size ?: 0L
        val mimeType = file.mimeType.orEmpty()
        return when (type) {
            MediaType2.IMAGE -> BaseAttachment.ImageAttachment(file.uuid, title, size, mimeType, file.thumbnail, file.link, file.createdAt, file.updatedAt, file.fileLocalUrl, file.downloadStatus, file.uploadStatus)
            MediaType2.VIDEO -> BaseAttachment.VideoAttachment(file.uuid, title, size, mimeType, file.thumbnail, file.link, file.createdAt, file.updatedAt, file.fileLocalUrl, file.downloadStatus, file.uploadStatus)
            MediaType2.AUDIO -> BaseAttachment.AudioAttachment(file.uuid, title, size, mimeType, file.thumbnail, file.link, file.createdAt, file.updatedAt, file.fileLocalUrl, file.downloadStatus, file.uploadStatus)
            MediaType2.TEXT -> BaseAttachment.TextAttachment(file.uuid, title, size, mimeType, file.thumbnail, file.link, file.createdAt, file.updatedAt, file.fileLocalUrl, file.downloadStatus, file.uploadStatus)
            MediaType2.PDF -> BaseAttachment.PdfAttachment(file.uuid, title, size, mimeType, file.thumbnail, file.link, file.createdAt, file.updatedAt, file.fileLocalUrl, file.downloadStatus, file.uploadStatus)
            MediaType2.OTHER -> BaseAttachment.OtherAttachment(file.uuid, title, size, mimeType, file.thumbnail, file.link, file.createdAt, file.updatedAt, file.fileLocalUrl, file.downloadStatus, file.uploadStatus)
        }
    }
}
