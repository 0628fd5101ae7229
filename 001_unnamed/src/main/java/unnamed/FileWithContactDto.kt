package unnamed

/**
 * A file row joined with its contact's display fields (the file queries' result row).
 * label3 is the file's deleted flag.
 */
data class FileWithContactDto(
    val uuid: String,
    val contactUuid: String,
    val itemType: String?,
    val link: String,
    val thumbnail: String?,
    val name: String?,
    val mimeType: String?,
    val sizeInBytes: Long?,
    val workspaceId: String,
    val createdAt: Long,
    val updatedAt: Long,
    val createdBy: String,
    val updatedBy: String,
    val uploadLink: String?,
    val uploadStatus: Int?,
    val uploadErrorCode: Int?,
    val syncStatusCode: Int,
    val isSynced: Boolean,
    val label3: Boolean,
    val contactName: String?,
    val contactSuggestName: String?,
    val contactThumbnail: String?,
    val contactPhone: String?,
    val accessToken: String?,
)
