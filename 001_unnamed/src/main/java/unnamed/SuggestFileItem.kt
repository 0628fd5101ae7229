package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

/**
 * A file item that carries both contact and attachment fields. The statuses default to null and
 * the divider defaults to visible.
 */
data class SuggestFileItem(
    override val uuid: String,
    override val contactUuid: String,
    override val contactIcon: IconState,
    override val contactName: String,
    override val phoneNumber: String,
    override val title: String,
    override val size: Long,
    override val mimeType: String?,
    override val thumbnail: String?,
    override val url: String,
    override val createdAt: Long,
    override val updatedAt: Long,
    override val fileLocalUrl: String?,
    override val fileType: FileType,
    override val downloadStatus: DownloadStatus? = null,
    override val uploadStatus: UploadStatus? = null,
    val isDividerVisible: Boolean = true
) : ContactItem, Attachment
