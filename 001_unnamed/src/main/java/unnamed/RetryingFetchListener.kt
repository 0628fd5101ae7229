/*
 * Sits between a download runnable and the outer download listener. While not paused, it stores
 * each download's status through the database coordinator and forwards events onward. An error
 * requeues the download when it is a lost network and retry on network gain is on, or while t2()
 * is below the retry limit. Only otherwise is the download marked failed and the error passed on.
 * While paused, every callback except getDownloadInfo is dropped without touching storage.
 */
package unnamed

import com.tonyodev.fetch2.database.DownloadInfo

class RetryingFetchListener(
    private val downloadInfoUpdater: DatabaseCoordinator,
    private val fetchListener: DownloadListener2,
    private val retryOnNetworkGain: Boolean,
    private val globalAutoRetryMaxAttempts: Int
    ) : DownloadRunnable.DownloadListener {
    /**
     * Volatile so that a pause set from another thread is seen by the next callback.
     */
    @Volatile
    private var paused: Boolean=false

    override fun getDownloadInfo(): DownloadInfo {
        return downloadInfoUpdater.getInfo()
    }

    /**
     * Block updates are only forwarded; nothing is stored.
     */
    override fun onBlockStart(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
        if (!isPaused()) {
            fetchListener.onBlockUpdated(download, downloadBlock, totalBlocks)
        }
    }

    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        if (!isPaused()) {
            fetchListener.onProgress(download, etaInMilliSeconds, downloadedBytesPerSecond)
        }
    }

    override fun onError(download: Download, error: DownloadError, throwable: Throwable?) {
        if (!isPaused()) {
            // A global limit of -1 defers to the value of download.v2().
            var maxAutoRetryAttempts = globalAutoRetryMaxAttempts
            if (maxAutoRetryAttempts == -1) {
                maxAutoRetryAttempts = download.v2()
            }
            val downloadInfo: DownloadInfo = download as DownloadInfo
            // The network-loss branch requeues without changing t2(), so it does not use up
            // attempts. Both requeue paths report onWaitingNetwork(download, true) instead of an
            // error.
            if (retryOnNetworkGain && downloadInfo.error === DownloadError.NO_NETWORK_CONNECTION) {
                downloadInfo.setStatus(DownloadStatus2.QUEUED)
                downloadInfo.q(Defaults3.currentTime())
                downloadInfoUpdater.update(downloadInfo)
                fetchListener.onWaitingNetwork(download, true)
            } else if (downloadInfo.t2() < maxAutoRetryAttempts) {
                downloadInfo.f(downloadInfo.t2() + 1)
                downloadInfo.setStatus(DownloadStatus2.QUEUED)
                downloadInfo.q(Defaults3.currentTime())
                downloadInfoUpdater.update(downloadInfo)
                fetchListener.onWaitingNetwork(download, true)
            } else {
                downloadInfo.setStatus(DownloadStatus2.FAILED)
                downloadInfoUpdater.update(downloadInfo)
                fetchListener.onError(download, error, throwable)
            }
        }
    }

    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
        if (!isPaused()) {
            val downloadInfo: DownloadInfo = download as DownloadInfo
            downloadInfo.setStatus(DownloadStatus2.DOWNLOADING)
            downloadInfoUpdater.update(downloadInfo)
            fetchListener.onStarted(download, downloadBlocks, totalBlocks)
        }
    }

    override fun onCompleted(download: Download) {
        if (!isPaused()) {
            val downloadInfo: DownloadInfo = download as DownloadInfo
            downloadInfo.setStatus(DownloadStatus2.COMPLETED)
            downloadInfoUpdater.update(downloadInfo)
            fetchListener.onCompleted(download)
        }
    }

    /**
     * The queued state is saved with updateNoNotify and is not forwarded to the outer listener.
     */
    override fun onQueued(download: Download) {
        if (!isPaused()) {
            val downloadInfo: DownloadInfo = download as DownloadInfo
            downloadInfo.setStatus(DownloadStatus2.QUEUED)
            downloadInfoUpdater.updateNoNotify(downloadInfo)
        }
    }

    fun isPaused(): Boolean {
        return paused
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

}
