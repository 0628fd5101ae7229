/*
 * Flattens a contact and its first attached file into a SearchFileItem for search results. Ids and
 * file metadata come from that file, and the icon and name come from ContactDisplayFormatter. The
 * media type comes from the caller-supplied getFileType lambda.
 */
package unnamed

class ContactItemMapper4(private val contactDisplayUtils: ContactDisplayFormatter) {

    fun mapToItem(
        contact: Contact,
        getFileType: (Contact) -> MediaType
    ): SearchFileItem {
        // first() throws NoSuchElementException when files is empty, so callers must only pass
        // contacts that have at least one file.
        val file = contact.files.first()

        val uuid = file.uuid
        val contactUuid = contact.uuid
        // Only the thumbnail feeds the icon builder: the name is passed as an empty string and
        // both flags as false.
        val contactIcon = contactDisplayUtils.createContactItem(
            thumbnailUrl = contact.thumbnailUrl,
            name = "",
            isBigSpammer = false,
            isVip = false
        )
        val contactName = contactDisplayUtils.firstPhoneNumber(contact)
        // Missing phone, name and size become "" and 0, so SearchFileItem never receives nulls for these
        // fields.
        val phoneNumber = contact.phones.firstOrNull() ?: ""
        val title = file.name ?: ""
        val size = file.size ?: 0L
        val mimeType = file.mimeType.orEmpty()
        val thumbnail = file.thumbnail
        val url = file.link
        val createdAt = file.createdAt
        val updatedAt = file.updatedAt
        val fileLocalUrl = file.fileLocalUrl
        val fileType = getFileType(contact)
        val downloadStatus = file.downloadStatus
        val uploadStatus = file.uploadStatus

        return SearchFileItem(
            uuid = uuid,
            contactUuid = contactUuid,
            contactIcon = contactIcon,
            contactName = contactName,
            phoneNumber = phoneNumber,
            title = title,
            size = size,
            mimeType = mimeType,
            thumbnailUrl = thumbnail,
            url = url,
            createdAt = createdAt,
            updatedAt = updatedAt,
            fileLocalUrl = fileLocalUrl,
            fileType = fileType,
            downloadStatus = downloadStatus,
            uploadStatus = uploadStatus,
        )
    }
}
