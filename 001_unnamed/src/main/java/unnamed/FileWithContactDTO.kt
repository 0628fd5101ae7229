/*
 * Holds a file record joined with its contact's phone, names and thumbnail, plus sync and upload
 * state, and exposes it through UserCredentials.
 */
package unnamed

data class FileWithContactDTO(
    val uuid: String,
    val contactUuid: String,
    val contactPhone: String?,
    val contactName: String?,
    val contactSuggestName: String?,
    val contactThumbnail: String?,
    val itemType: String?,
    val link: String,
    val thumbnail: String?,
    val name: String?,
    val mimeType: String?,
    val sizeInBytes: Long?,
    val updatedAt: Long,
    val createdAt: Long,
    val workspaceId: String,
    val createdBy: String,
    val updatedBy: String,
    val syncStatusCode: Int,
    val isSynced: Boolean,
    val uploadLink: String?,
    val uploadStatus: Int?,
    val uploadErrorCode: Int?,
    val assignedToId: String?
) : UserCredentials {

    /**
     * The UserCredentials accessors are backed by assignedToId, the ContactPermissions display
     * name, contactPhone and workspaceId.
     */
    override val accessToken: String? get() = assignedToId

    /**
     * Computed on each read by passing this record to ContactPermissions.getDisplayName.
     */
    override val refreshToken: String? get() = ContactPermissions.getDisplayName(this)

    override val phoneNumber: String? get() = contactPhone

    override val label3: String? get() = workspaceId

    /**
     * getLabel returns the same workspaceId as label3.
     */
    override fun getLabel(): String = workspaceId
}
