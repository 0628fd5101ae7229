/*
 * Returns a copy of an attachment with both its download and upload statuses replaced, keeping
 * every other field.
 */
package unnamed

/**
 * Each subtype is matched separately because copy is defined on each subtype, not on
 * BaseAttachment; because the when has no else branch, adding a new subtype makes it fail to
 * compile until a branch is added.
 */
internal fun BaseAttachment.withTransferStatus(
    downloadStatus: DownloadStatus,
    uploadStatus: UploadStatus
): BaseAttachment = when (this) {
    is BaseAttachment.ImageAttachment -> copy(downloadStatus = downloadStatus, uploadStatus = uploadStatus)
    is BaseAttachment.AudioAttachment -> copy(downloadStatus = downloadStatus, uploadStatus = uploadStatus)
    is BaseAttachment.VideoAttachment -> copy(downloadStatus = downloadStatus, uploadStatus = uploadStatus)
    is BaseAttachment.PdfAttachment -> copy(downloadStatus = downloadStatus, uploadStatus = uploadStatus)
    is BaseAttachment.OtherAttachment -> copy(downloadStatus = downloadStatus, uploadStatus = uploadStatus)
    is BaseAttachment.TextAttachment -> copy(downloadStatus = downloadStatus, uploadStatus = uploadStatus)
}
