/*
 * Contract for a runnable download task that reports completion, exposes its download, accepts
 * cancel and pause flags, and sends lifecycle events to a listener.
 */
package unnamed

import com.tonyodev.fetch2.database.DownloadInfo

interface DownloadRunnable : java.lang.Runnable {
    val isCompleted: Boolean
    val download: Download
    fun setListener(downloadRunnableListener: DownloadListener)
    fun setCancelled(cancel: Boolean)
    fun setPaused(pause: Boolean)

    /**
     * Callbacks cover queueing, start with the block list, each block start, progress with ETA in
     * milliseconds and bytes per second, completion, and errors with an optional throwable.
     */
    interface DownloadListener {
        val downloadInfo: DownloadInfo
        fun onCompleted(download: Download)
        fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
        fun onError(download: Download, error: DownloadError, throwable: Throwable?)
        fun onStarted(download: Download, downloadBlocks: List<ParcelableEntity>, totalBlocks: Int)
        fun onQueued(download: Download)
        fun onBlockStart(download: Download, downloadBlock: ParcelableEntity, totalBlocks: Int)
    }
}
