/*
 * Holds one file found by search, together with the contact it belongs to, and exposes it through
 * the Attachment and PriceProposalCallbacks interfaces by mapping its private constructor fields
 * onto their properties. Several mappings cross names: duration returns updatedAt, modifiedTime
 * returns createdAt, owner returns the media type, contactCard returns the contact icon, and
 * extension returns the thumbnail URL.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

/**
 * The download and upload states default to null, so an item built without them reports NONE and
 * COMPLETED through the getters below.
 */
data class SearchFileItem(
    override val uuid: String,
    val contactUuid: String,
    private val contactIcon: IconState,
    private val contactName: String,
    val phoneNumber: String,
    override val title: String,
    override val size: Long,
    override val mimeType: String,
    private val thumbnailUrl: String?,
    override val url: String,
    private val createdAt: Long,
    private val updatedAt: Long,
    private val fileLocalUrl: String?,
    private val fileType: MediaType,
    private val downloadStatus: DownloadStatus? = null,
    private val uploadStatus: UploadStatus? = null,
    val isDividerVisible: Boolean = true
) : PriceProposalCallbacks, Attachment {
    override val displayName: String get() = contactName

    override val duration: Long get() = updatedAt

    override val modifiedTime: Long get() = createdAt

    override val contactCard: IconState get() = contactIcon

    // No download recorded yet reads as NONE; a file listed without an upload state is on the server.
    override val thumbnail: DownloadStatus get() = downloadStatus ?: DownloadStatus.NONE

    override val owner: MediaType get() = fileType

    override val status: UploadStatus get() = uploadStatus ?: UploadStatus.COMPLETED

    /**
     * A file with no local copy gives an empty path rather than null, because path is declared
     * non-null.
     */
    override val path: String get() = fileLocalUrl ?: ""

    override val extension: String? get() = thumbnailUrl
}
