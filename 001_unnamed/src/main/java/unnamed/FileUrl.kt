package unnamed

/**
 * Only url is handed to DownloadRequest; uuid stays on this class.
 */
internal data class FileUrl(val uuid: String, val url: String) : DownloadRequest(url)
