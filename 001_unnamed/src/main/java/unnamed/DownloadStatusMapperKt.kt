/*
 * Translates each DownloadStatus2 value into the DownloadStatus constant of the same name.
 */
package unnamed

/**
 * There is no else branch, so a new DownloadStatus2 constant breaks compilation until it gets a
 * case here.
 */
fun DownloadStatus2.mapDownloadStatus(): DownloadStatus = when (this) {
    DownloadStatus2.NONE -> DownloadStatus.NONE
    DownloadStatus2.QUEUED -> DownloadStatus.QUEUED
    DownloadStatus2.DOWNLOADING -> DownloadStatus.DOWNLOADING
    DownloadStatus2.PAUSED -> DownloadStatus.PAUSED
    DownloadStatus2.COMPLETED -> DownloadStatus.COMPLETED
    DownloadStatus2.CANCELLED -> DownloadStatus.CANCELLED
    DownloadStatus2.FAILED -> DownloadStatus.FAILED
    DownloadStatus2.REMOVED -> DownloadStatus.REMOVED
    DownloadStatus2.DELETED -> DownloadStatus.DELETED
    DownloadStatus2.ADDED -> DownloadStatus.ADDED
}
