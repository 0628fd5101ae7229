/*
 * Holds the current download list for one queue and keeps a separate list for each status.
 * updateAndNotify first repartitions the list. Unless the reason is a block update, it then posts
 * a notification to the main handler, so listeners run there. Every listener gets the whole list,
 * and also the single download when one is given.
 */
package unnamed

class DownloadQueue2(val id: Int, val namespace: String) : DownloadQueueApi {

    /**
     * Volatile makes each new list visible to other threads at once; the per-status lists below
     * are not volatile.
     */
    @Volatile
    var downloads: List<Download> = emptyList()

    /**
     * Iterated while locked on the set itself in notifyListeners.
     */
    val listeners: MutableSet<DownloadListener> = mutableSetOf()
    var added: List<Download> = emptyList()
    var cancelled: List<Download> = emptyList()
    var completed: List<Download> = emptyList()
    var deleted: List<Download> = emptyList()
    var downloading: List<Download> = emptyList()
    var failed: List<Download> = emptyList()
    var paused: List<Download> = emptyList()
    var queued: List<Download> = emptyList()
    var removed: List<Download> = emptyList()

    // partition list by status
    fun partitionByStatus(newDownloads: List<Download>) {
        downloads = newDownloads
        queued = newDownloads.filter { it.status == DownloadStatus2.QUEUED }
        added = newDownloads.filter { it.status == DownloadStatus2.ADDED }
        paused = newDownloads.filter { it.status == DownloadStatus2.PAUSED }
        downloading = newDownloads.filter { it.status == DownloadStatus2.DOWNLOADING }
        completed = newDownloads.filter { it.status == DownloadStatus2.COMPLETED }
        cancelled = newDownloads.filter { it.status == DownloadStatus2.CANCELLED }
        failed = newDownloads.filter { it.status == DownloadStatus2.FAILED }
        deleted = newDownloads.filter { it.status == DownloadStatus2.DELETED }
        removed = newDownloads.filter { it.status == DownloadStatus2.REMOVED }
    }

    // update list & notify listeners
    fun updateAndNotify(downloads: List<Download>, download: Download?, reason: DownloadReason) {
        partitionByStatus(downloads)
        // Block updates only repartition the lists; listeners hear nothing about them.
        if (reason != DownloadReason.DOWNLOAD_BLOCK_UPDATED) {
            // Listeners run later on the main handler's thread. They receive the list passed here,
            // not whatever downloads holds by then.
            FetchRegistry.instance.mainHandler.post {
                notifyListeners(
                    downloads,
                    download,
                    reason
                )
            }
        }
    }

    private fun notifyListeners(downloads: List<Download>, download: Download?, reason: DownloadReason) {
        synchronized(listeners) {
            listeners.forEach {
                it.onDownloadsChanged(downloads, reason)
                // onDownloadsChanged fires for every listener; onDownloadChanged fires only when a
                // specific download was given.
                if (download != null) {
                    it.onDownloadChanged(downloads, download, reason)
                }
            }
        }
    }
}
