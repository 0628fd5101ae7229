/*
 * Turns a contact into a SuggestFileItem that describes the contact's first file, with defaults
 * filling any gaps.
 */
package unnamed

class ContactItemMapper3(private val contactDisplayUtils: ContactDisplayFormatter) {
    fun toContactItem(contact: Contact, getFileType: (Contact) -> MediaType2): SuggestFileItem {
        // first() throws NoSuchElementException when the contact has no files, so callers must
        // pass contacts with at least one file.
        val file = contact.files.first()

        // A missing name or mime type becomes an empty string and a missing size becomes 0. A
        // contact with no phones gets an empty phoneNumber, and the file type comes from the
        // caller's getFileType.
        return SuggestFileItem(
            uuid = file.uuid,
            contactUuid = contact.uuid,
            contactIcon = contactDisplayUtils.createContactItem(contact.thumbnailUrl, "", false, false),
            contactName = contactDisplayUtils.firstPhoneNumber(contact),
            phoneNumber = contact.phones.firstOrNull() ?: "",
            title = file.name ?: "",
            size = file.size ?: 0,
            mimeType = file.mimeType.orEmpty(),
            thumbnailUrl = file.thumbnail,
            url = file.link,
            fileType = getFileType(contact),
            fileLocalUrl = file.fileLocalUrl,
            createdAt = file.createdAt,
            updatedAt = file.updatedAt,
            downloadStatus = file.downloadStatus,
            uploadStatus = file.uploadStatus
        )
    }
}
