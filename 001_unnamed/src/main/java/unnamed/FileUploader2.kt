package unnamed

/**
 * Uploads files the user picked and links them to a contact.
 */
interface FileUploader2 {
    fun uploadFiles(filesPicked: List<MediaItem2>, contactUuid: String)
    fun uploadFile(filePicked: MediaItem2, contactUuid: String)
}
