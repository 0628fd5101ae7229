package unnamed

/**
 * Maps a download to the status of its file.
 */
fun Download.toFileModel(): FileDownloadStatus {
    return FileDownloadStatus(fileUuid(), url, file, status.toDownloadStatus())
}

/**
 * The download tag is used as the uuid. A missing tag is logged and yields null.
 */
fun Download.fileUuid(): String? {
    val tag = tag
    if (tag != null) {
        return tag
    }
    logError("No uuid")
    return null
}
