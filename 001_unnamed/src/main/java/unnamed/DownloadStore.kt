/*
 * Closeable contract for adding, pausing, resuming and clearing downloads, and for checking
 * whether any downloads are active.
 */
package unnamed

import java.io.Closeable

internal interface DownloadStore : Closeable {

	fun addDownload(download: Download): Boolean
	fun pauseDownload(downloadId: Int): Boolean
	fun resumeDownload(downloadId: Int): Boolean
	fun clearAll()
	fun hasActiveDownloads(): Boolean
}
