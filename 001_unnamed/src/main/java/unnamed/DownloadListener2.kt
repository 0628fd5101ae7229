/*
 * Declares callbacks for each stage of a download, from added and queued through started, progress
 * and pauses to completed, error, cancelled or removed. Each callback receives the Download, plus
 * block lists, counts, speed or ETA where they apply.
 */
package unnamed

interface DownloadListener2 {
    fun onDownloadBlockUpdated(download: Download, downloadBlock: ParcelableEntity, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onError(download: Download, error: DownloadError, throwable: Throwable?)
    fun onStarted(download: Download, downloadBlocks: List<ParcelableEntity>, totalBlocks: Int)
    fun onCompleted(download: Download)
    fun onQueued(download: Download)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onRemoved(download: Download)
    fun onAdded(download: Download)
    fun onWaitingNetwork(download: Download, waitingOnNetwork: Boolean)
    fun onSkipped(download: Download)
    fun onCancelled(download: Download)
}
