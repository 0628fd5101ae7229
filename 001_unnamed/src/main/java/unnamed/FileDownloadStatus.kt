/*
 * Pairs an item's uuid and url with an optional file url and download state.
 */
package unnamed

data class FileDownloadStatus(val uuid: String, val url: String, val fileUrl: String?, val downloadStatus: DownloadStatus)
