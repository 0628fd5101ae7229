package unnamed

/**
 * uuid is redeclared from Identifiable, so one value serves both contracts.
 */
interface Attachment: Identifiable {
    val path: String
    val url: String
    val title: String
    val size: Long
    val duration: Long
    val owner: MediaType2
    val mimeType: String
    val thumbnail: DownloadStatus
    val uuid: String
    override val id: String get() = uuid
    val modifiedTime: Long
    val status: UploadStatus
    /** The server thumbnail's address; null when the file has none. */
    val extension: String?
}
