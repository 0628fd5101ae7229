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
    override val uuid: String
    val modifiedTime: Long
    val status: UploadStatus
    val extension: String
}
