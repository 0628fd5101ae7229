package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

/**
 * Data-class equals and hashCode cover every constructor field, so a change in downloadStatus,
 * uploadStatus or isDividerVisible makes otherwise identical items unequal.
 */
data class SearchFileItem(
    private val uuid: String,
    private val contactUuid: String,
    private val contactIcon: IconState,
    private val contactName: String,
    private val phoneNumber: String,
    private val title: String,
    private val size: Long,
    private val mimeType: String?,
    private val thumbnail: String?,
    private val url: String,
    private val createdAt: Long,
    private val updatedAt: Long,
    private val fileLocalUrl: String?,
    private val fileType: MediaType,
    private val downloadStatus: DownloadStatus? = null,
    private val uploadStatus: UploadStatus? = null,
    private val isDividerVisible: Boolean = true
) : PriceProposalCallbacks, Attachment {
    override fun getDisplayName(): String {
        return contactName
    }

    override fun getDuration(): Long {
        return updatedAt
    }

    override fun getModifiedTime(): Long {
        return createdAt
    }

    override fun getContactCard(): IconState {
        return contactIcon
    }

    /**
     * getContactUuid and getPhoneNumber belong to no interface, so callers need the concrete type.
     */
    fun getContactUuid(): String {
        return contactUuid
    }

    override fun getSize(): Long {
        return size
    }

    override fun getTitle(): String {
        return title
    }

    override fun getUrl(): String {
        return url
    }

    override fun getUuid(): String {
        return uuid
    }

    override fun getMimeType(): String? {
        return mimeType
    }

    fun getPhoneNumber(): String {
        return phoneNumber
    }

    override fun getThumbnail(): DownloadStatus? {
        return downloadStatus
    }

    override fun getOwner(): MediaType {
        return fileType
    }

    override fun getStatus(): UploadStatus? {
        return uploadStatus
    }

    override fun getPath(): String? {
        return fileLocalUrl
    }

    override fun getExtension(): String? {
        return thumbnail
    }
}
