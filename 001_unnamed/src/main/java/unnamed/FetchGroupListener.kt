/*
 * Declares callbacks scoped to a download group on top of DownloadListener2. Every callback
 * receives the group id, the Download concerned and the DownloadQueueApi for that group. Lifecycle
 * steps such as queued, started, paused, resumed, cancelled, removed, skipped and completed each
 * have their own method.
 */
package unnamed

interface FetchGroupListener : DownloadListener2 {
    fun onGroupQueued(groupId: Int, download: Download, fetchGroup: DownloadQueueApi)

    fun onGroupCompleted(groupId: Int, download: Download, fetchGroup: DownloadQueueApi)

    /**
     * Reports a single block together with the group's total block count.
     */
    fun onGroupBlockUpdated(
        groupId: Int,
        download: Download,
        downloadBlock: ParcelableEntity,
        totalBlocks: Int,
        fetchGroup: DownloadQueueApi
    )

    fun onGroupError(
        groupId: Int,
        download: Download,
        error: DownloadError,
        throwable: Throwable?,
        fetchGroup: DownloadQueueApi
    )

    /**
     * Carries the estimated time left in milliseconds and the rate in bytes per second.
     */
    fun onGroupProgress(
        groupId: Int,
        download: Download,
        etaInMilliSeconds: Long,
        downloadedBytesPerSecond: Long,
        fetchGroup: DownloadQueueApi
    )

    fun onGroupPaused(groupId: Int, download: Download, fetchGroup: DownloadQueueApi)

    fun onGroupResumed(groupId: Int, download: Download, fetchGroup: DownloadQueueApi)

    fun onGroupCancelled(groupId: Int, download: Download, fetchGroup: DownloadQueueApi)

    /**
     * The waitingNetwork flag tells whether the download is now waiting for a network.
     */
    fun onGroupWaitingNetwork(groupId: Int, download: Download, waitingNetwork: Boolean, fetchGroup: DownloadQueueApi)

    fun onGroupRemoved(groupId: Int, download: Download, fetchGroup: DownloadQueueApi)

    fun onGroupStarted(
        groupId: Int,
        download: Download,
        downloadBlocks: List<ParcelableEntity>,
        totalBlocks: Int,
        fetchGroup: DownloadQueueApi
    )

    fun onGroupAdded(groupId: Int, download: Download, fetchGroup: DownloadQueueApi)

    fun onGroupSkipped(groupId: Int, download: Download, fetchGroup: DownloadQueueApi)
}
