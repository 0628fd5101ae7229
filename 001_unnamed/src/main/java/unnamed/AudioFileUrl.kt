package unnamed

/**
 * Download request whose url is also passed to DownloadRequest.
 */
data class AudioFileUrl(val uuid: String, val url: String) : DownloadRequest(url)
