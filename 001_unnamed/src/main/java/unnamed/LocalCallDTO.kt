/*
 * Holds one stored call with its contact and caller details, mapped onto several shared
 * interfaces. Sync metadata from _syncStatus is converted once into contactInfo, which then backs
 * syncStatus, currentSyncStatus, createdAt and updatedAt.
 */
package unnamed

/**
 * Data class equality and copy cover every constructor field, including _syncStatus.
 */
data class LocalCallDTO(
    override val uuid: String,

    val thumbnail: String,

    val jobTitle: String,

    val duration: Int,

    val name: String,

    val formattedPhone: String,

    val normalizedPhone: String,

    override val phoneNumber: String,

    val callType: String,

    val callDate: Int,

    val notShow: Boolean,

    val contactUuid: String,

    val contactAnchorUuid: String?,

    val contactWorkspaceId: String?,

    val contactAssignedToId: String?,

    val contactAssignedToEmail: String?,

    val contactAssignedToFullName: String?,

    val callerName: String?,

    val callerIsDoNotShow: Boolean?,

    val callerIsArchived: Boolean?,

    val callerJobTitle: String?,

    val callerThumbnail: String?,

    val callerIsBigSpammer: Boolean?,

    val callerSpamReportCount: Int?,

    val callerSuggestName: String?,

    val callerSuggestJobTitle: String?,

    val callerAttrsSpammer: Boolean?,

    val callerAttrsPrivate: Boolean?,

    val simSubscriptionId: Int?,

    val simNumber: String?,

    val callTotalCount: Int?,

    override val _syncStatus: SyncStatusDTO,

) : HasUuidAndType, ContactEntry2, WorkspaceProvider, UuidItem, UserCredentials {
    override val syncStatus: SyncStatus
        get() = contactInfo

    /**
     * Must stay above createdAt and updatedAt. Initializers run in declaration order, and those
     * read contactInfo through the syncStatus getter, which would still be unset if this line came
     * later.
     */
    val contactInfo: SyncStatus = SyncStatus.create(_syncStatus.createdAt, _syncStatus.updatedAt, _syncStatus.syncStatusCode, _syncStatus.isSynced)

    fun currentSyncStatus(): SyncStatus = contactInfo

    override val type: EntityType = EntityType.CALL
    override val createdAt: Long = syncStatus.createdAt
        get() = field
    override val updatedAt: Long = syncStatus.updatedAt
        get() = field

    val anchorUuidAlias: String? = contactAnchorUuid

    fun anchorUuid(): String? = anchorUuidAlias

    /**
     * name4 takes contactUuid, accessToken the assigned-to id, and label3 the workspace id.
     */
    override val name4: String = contactUuid
    override val accessToken: String? = contactAssignedToId
    /**
     * Receives this while construction is still running, so label3 and anything declared after
     * this line are not yet assigned.
     */
    override val refreshToken: String? = ContactPermissions.getDisplayName(this)
    override val label3: String? = contactWorkspaceId
    /**
     * Returns an empty string when the workspace id is null.
     */
    override fun getLabel(): String = contactWorkspaceId.orEmpty()
}
