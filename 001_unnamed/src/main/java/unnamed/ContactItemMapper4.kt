package unnamed

class ContactItemMapper4(private val contactDisplayUtils: ContactDisplayFormatter<Contact>) {

    fun mapToItem(
        contact: Contact,
        getFileType: (Contact) -> MediaType
    ): FileItem {
        // first() throws NoSuchElementException when the contact has no files, so every contact
        // passed here needs at least one.
        val file = contact.files.first()

        val uuid = file.uuid
        val contactUuid = contact.uuid
        val contactIcon = contactDisplayUtils.createContactItem(
            url = contact.getThumbnailUrl(),
            fallbackName = "",
            isFavorite = false,
            isBlocked = false
        )
        val contactName = contactDisplayUtils.getDisplayName(contact)
        // Missing phone, name and size become "" and 0, so FileItem never receives nulls for these
        // fields.
        val phoneNumber = contact.phones.firstOrNull() ?: ""
        val title = file.name ?: ""
        val size = file.size ?: 0L
        val mimeType = file.getMimeType()
        val thumbnail = file.getThumbnail()
        val url = file.getLink()
        val createdAt = file.createdAt
        val updatedAt = file.updatedAt
        val fileLocalUrl = file.fileLocalUrl
        // The caller picks the type from the whole contact, not from this file.
        val fileType = getFileType(contact)
        val downloadStatus = file.downloadStatus
        val uploadStatus = file.uploadStatus

        return FileItem(
            uuid = uuid,
            contactUuid = contactUuid,
            contactIcon = contactIcon,
            contactName = contactName,
            phoneNumber = phoneNumber,
            title = title,
            size = size,
            mimeType = mimeType,
            thumbnail = thumbnail,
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
