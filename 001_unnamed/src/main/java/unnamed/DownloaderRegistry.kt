/*
 * Maps download ids to their runnables. Every method holds the same lock, so adds, lookups,
 * snapshots, cancels and removals never interleave.
 */
package unnamed

class DownloaderRegistry(private val namespace: String) {
    private val fileDownloaders = mutableMapOf<Int, DownloadRunnable>()
    private val lock = Any()

    fun addDownloader(downloadId: Int, fileDownloader: DownloadRunnable) {
        synchronized(lock) {
            // A second add with the same id replaces the earlier runnable without cancelling it.
            fileDownloaders[downloadId] = fileDownloader
        }
    }

    fun clear() {
        synchronized(lock) {
            fileDownloaders.clear()
        }
    }

    fun hasDownloader(downloadId: Int): Boolean {
        synchronized(lock) {
            return fileDownloaders.containsKey(downloadId)
        }
    }

    fun getAll(): List<DownloadRunnable> {
        synchronized(lock) {
            // Returns a copy, so callers can iterate over it while other threads change the map.
            return fileDownloaders.values.toList()
        }
    }

    /**
     * Unknown ids are ignored. A found runnable is flagged cancelled before its entry is dropped;
     * remove drops the entry without flagging it.
     */
    fun cancel(downloadId: Int) {
        synchronized(lock) {
            val fileDownloader = fileDownloaders[downloadId]
            if (fileDownloader != null) {
                fileDownloader.setCancelled(true)
                fileDownloaders.remove(downloadId)
            }
        }
    }

    fun remove(downloadId: Int) {
        synchronized(lock) {
            fileDownloaders.remove(downloadId)
        }
    }
}
