/*
 * Status predicates on Attachment that drive row menus and actions. Upload failure and activity
 * are read from status, download failure and activity from thumbnail, and loading means either an
 * upload or a download is active.
 */
package unnamed

val Attachment.isUploadFailed: Boolean
    get() = this.status == UploadStatus.FAILED

val Attachment.isDownloadFailed: Boolean
    get() = this.thumbnail == DownloadStatus.FAILED

/**
 * True for queued, uploading and uploaded statuses.
 */
val Attachment.isUploading: Boolean
    get() {
        return listOf(
            UploadStatus.QUEUED,
            UploadStatus.UPLOADING,
            UploadStatus.UPLOADED
        ).contains(status)
    }

val Attachment.isDownloading: Boolean
    get() {
        return listOf(
            DownloadStatus.QUEUED,
            DownloadStatus.DOWNLOADING,
            DownloadStatus.PAUSED,
            DownloadStatus.ADDED,
        ).contains(thumbnail)
    }

val Attachment.isTiff: Boolean
    get() {
        return FileTypeChecks.isTiffFile(mimeType, title)
    }

/**
 * The row menu is enabled only when neither the upload nor the download predicate reports
 * activity.
 */
val Attachment.isMenuActionEnabled: Boolean
    get() {
        return !isLoading
    }

val Attachment.isLoading: Boolean
    get() {
        return isDownloading || isUploading
    }
