package unnamed

/** Posted on the upload EventBus once a file's upload has completed. */
data class FileUploadedEvent(val fileUuid: String)
