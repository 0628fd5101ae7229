/*
 * Extension flags on UploadStatus; isUploading treats QUEUED, UPLOADING and UPLOADED as still in
 * progress.
 */
package unnamed

val UploadStatus.isCompleted: Boolean
    get() = this === UploadStatus.COMPLETED

val UploadStatus.isFailed: Boolean
    get() = this === UploadStatus.FAILED

val UploadStatus.isUploading: Boolean
    get() = this in arrayOf(UploadStatus.QUEUED, UploadStatus.UPLOADING, UploadStatus.UPLOADED)
