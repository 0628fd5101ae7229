package unnamed

/** One file's upload row as the upload progress counts it: the file's uuid and its upload status. */
data class FileUploadItem(val uuid: String, val status: UploadStatus)
