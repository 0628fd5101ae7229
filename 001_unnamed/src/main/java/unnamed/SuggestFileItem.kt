/*
 * Holds one suggested file row with its contact details and maps those fields onto the
 * PriceProposalCallbacks and Attachment contracts.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

data class SuggestFileItem(
    override val uuid: String,
    val contactUuid: String,
    val contactIcon: IconState,
    val contactName: String,
    val phoneNumber: String,
    override val title: String,
    override val size: Long,
    override val mimeType: String,
    val thumbnailUrl: String?,
    override val url: String,
    val createdAt: Long,
    val updatedAt: Long,
    val fileLocalUrl: String?,
    val fileType: MediaType2,
    val downloadStatus: DownloadStatus? = null,
    val uploadStatus: UploadStatus? = null,
    val isDividerVisible: Boolean = true
) : PriceProposalCallbacks, Attachment {
    /**
     * displayName and contactCard come from the contact, not the file.
     */
    override val displayName: String get() = contactName
    override val contactCard: IconState get() = contactIcon
    override val duration: Long get() = updatedAt
    override val modifiedTime: Long get() = createdAt
    /**
     * A missing download status reads as NONE and a missing upload status as COMPLETED, so an item
     * built with defaults counts as uploaded.
     */
    override val thumbnail: DownloadStatus get() = downloadStatus ?: DownloadStatus.NONE
    override val owner: MediaType2 get() = fileType
    override val status: UploadStatus get() = uploadStatus ?: UploadStatus.COMPLETED
    /**
     * An item with no local file yields an empty path rather than null.
     */
    override val path: String get() = fileLocalUrl ?: ""
    override val extension: String? get() = thumbnailUrl
}
