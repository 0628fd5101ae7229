/*
 * Converts a FileWithContactDto into a SearchFileItem, building the contact's display name and
 * icon through ContactDisplayFormatter and replacing missing text fields with empty strings.
 */
package unnamed

class FileItemMapper(
    private val contactDisplayUtils: ContactDisplayFormatter
) {
    fun mapFile(file: FileWithContactDto): SearchFileItem {
        // The composed name feeds both the icon and contactName; a null phone is passed as an
        // empty string.
        val contactName = contactDisplayUtils.composeName(file.contactSuggestName, file.contactName, file.contactPhone ?: "", true)
        // A missing size becomes 0 and the local URL is always null. An absent upload code stays
        // null instead of going through fromCode. The file type is classified from the raw,
        // possibly null, MIME type.
        return SearchFileItem(
            uuid = file.uuid,
            contactUuid = file.contactUuid,
            phoneNumber = file.contactPhone ?: "",
            contactIcon = contactDisplayUtils.createContactItem(
                thumbnailUrl = file.contactThumbnail ?: "",
                name = contactName,
                false,
                false
            ),
            contactName = contactName,
            title = file.name ?: "",
            mimeType = file.mimeType.orEmpty(),
            size = file.sizeInBytes?.toLong() ?: 0,
            createdAt = file.createdAt,
            updatedAt = file.updatedAt,
            thumbnailUrl = file.thumbnail,
            url = file.link,
            fileLocalUrl = null,
            uploadStatus = file.uploadStatus?.let { UploadStatus.fromCode(it) },
            fileType = MimeTypeClassifier.classify(file.mimeType)
        )
    }
}
