/*
 * Wraps another DownloadDatabase of DownloadInfo and forwards each call unchanged, holding a
 * private lock for the call's duration so calls made through this wrapper from different threads
 * run one at a time. Results come straight from the delegate; only the logger is cached. Each call
 * is atomic only by itself: a caller that reads and then writes in two calls can still interleave
 * with another thread between them.
 */
package unnamed

import com.tonyodev.fetch2.database.DownloadInfo

/**
 * Serializes access to the delegate. Every member holds one lock, except getLogger.
 */
internal class SynchronizedDownloadDatabase(fetchDatabaseManager: DownloadDatabase<DownloadInfo>) :
    DownloadDatabase<DownloadInfo> {

    private val delegate = fetchDatabaseManager
    /**
     * Read once at construction, which is why getLogger can return it without the lock and without
     * calling the delegate again.
     */
    private val logger: Logger = fetchDatabaseManager.getLogger()
    /**
     * A private monitor, so code that synchronizes on this wrapper object does not contend with
     * these calls.
     */
    private val lock = Any()

    /**
     * This read holds the lock while it reaches the delegate.
     */
    override val firstDownloadInfo: DownloadInfo?
        get() = synchronized(lock) { delegate.firstDownloadInfo }

    override fun getDownloadsByIds(ids: List<Int>): List<DownloadInfo> {
        synchronized(lock) {
            return delegate.getDownloadsByIds(ids)
        }
    }

    override fun getDownloadsSorted(prioritySort: DownloadSort): List<DownloadInfo> {
        synchronized(lock) {
            return delegate.getDownloadsSorted(prioritySort)
        }
    }

    override fun getDownloadByFile(file: String): DownloadInfo? {
        synchronized(lock) {
            return delegate.getDownloadByFile(file)
        }
    }

    override fun updateDownloadInfo(downloadInfo: DownloadInfo) {
        synchronized(lock) {
            delegate.updateDownloadInfo(downloadInfo)
        }
    }

    override fun clearDatabase() {
        synchronized(lock) {
            delegate.clearDatabase()
        }
    }

    override fun addObserver(value: DownloadDatabase.DownloadDatabaseObserver<DownloadInfo>) {
        synchronized(lock) {
            delegate.addObserver(value)
        }
    }

    override fun insertDownloads(downloadInfoList: List<DownloadInfo>) {
        synchronized(lock) {
            delegate.insertDownloads(downloadInfoList)
        }
    }

    /**
     * Close waits for the lock like any other call, so it cannot run while another wrapped call is
     * inside the delegate; later calls are still forwarded, since no closed state is kept here.
     */
    override fun close() {
        synchronized(lock) {
            delegate.close()
        }
    }

    override fun deleteDownloads(downloadInfoList: List<DownloadInfo>) {
        synchronized(lock) {
            delegate.deleteDownloads(downloadInfoList)
        }
    }

    override fun get(): List<DownloadInfo> {
        synchronized(lock) {
            return delegate.get()
        }
    }

    override fun getDelegate(): DownloadDatabase.DownloadDatabaseObserver<DownloadInfo> {
        synchronized(lock) {
            return delegate.getDelegate()
        }
    }

    override fun getDownloadsByTag(tag: String): List<DownloadInfo> {
        synchronized(lock) {
            return delegate.getDownloadsByTag(tag)
        }
    }

    override fun countDownloads(includeAddedDownloads: Boolean): Long {
        synchronized(lock) {
            return delegate.countDownloads(includeAddedDownloads)
        }
    }

    override fun removeDownload(downloadInfo: DownloadInfo) {
        synchronized(lock) {
            delegate.removeDownload(downloadInfo)
        }
    }

    override fun getLogger(): Logger {
        return logger
    }

    /**
     * The delegate's whole insert-or-update runs within one lock hold, so no other call through
     * this wrapper can interleave with it.
     */
    override fun insertOrUpdate(downloadInfo: DownloadInfo): Pair<DownloadInfo, Boolean> {
        synchronized(lock) {
            return delegate.insertOrUpdate(downloadInfo)
        }
    }

    override fun getDownloadsByGroup(group: Int): List<DownloadInfo> {
        synchronized(lock) {
            return delegate.getDownloadsByGroup(group)
        }
    }

    override fun insertDownload(downloadInfo: DownloadInfo) {
        synchronized(lock) {
            delegate.insertDownload(downloadInfo)
        }
    }

    override operator fun get(id: Int): DownloadInfo? {
        synchronized(lock) {
            return delegate[id]
        }
    }

}
