/*
 * Holds one locally stored contact and maps its own fields onto shared identity, label and
 * credential interfaces: phoneNumber reads anchorContactId, accessToken reads assignedToId, and
 * the label reads workspaceId.
 */
package ai.sync.calls.common.data.contacts.local

import unnamed.ContactPermissions
import unnamed.EntityType
import unnamed.HasUuidAndType
import unnamed.Labeled
import unnamed.SyncAction
import unnamed.SyncStatus
import unnamed.UserCredentials
import unnamed.UuidItem

/**
 * workspaceId, createdAt, updatedAt and assignedToId have no defaults, so every caller must pass
 * them, though workspaceId and assignedToId may be null.
 */
data class ContactDTO(
    override val uuid: String,
    val server_id: String? = null,
    val name: String = "",
    val suggestName: String = "",
    val jobTitle: String = "",
    val suggestJobTitle: String = "",
    val company: String = "",
    val suggestionCompany: String = "",
    val thumbnail: String = "",
    val isBigSpammer: Boolean = false,
    val spamReportCount: Int = 0,
    val country: String? = "",
    val region: String? = "",
    val attrsSpammer: Boolean? = null,
    val attrsNotShow: Boolean? = null,
    val isAttrNotSync: Boolean = false,
    val extendedData: String = "",
    val needLoadInfo: Boolean = false,
    val isPersonal: Boolean = false,
    val isArchived: Boolean = false,
    val hasMeetings: Boolean = false,
    val pendingAction: String? = null,
    val anchorContactId: String? = null,
    val workspaceId: String?,
    override val createdAt: Long,
    override val updatedAt: Long,
    val firstActivityAt: Long? = null,
    val assignedToId: String?,
) : HasUuidAndType, UuidItem, Labeled, UserCredentials {
    // Resolved once from the pending action when the contact is created
    override val syncStatus: SyncStatus = SyncStatus.create(this, pendingAction)

    override val type: EntityType
        get() = EntityType.CONTACT

    /**
     * Returns the uuid unchanged.
     */
    val name4 get() = uuid

    /**
     * Computed once at construction; as a body property it is left out of equals, hashCode and
     * toString, and copy() computes it again.
     */
    override val refreshToken: String? = ContactPermissions.getDisplayName(this)

    override val phoneNumber: String? get() = anchorContactId

    override val accessToken: String? get() = assignedToId

    /**
     * A null workspaceId gives an empty label rather than null.
     */
    override fun getLabel(): String = workspaceId.orEmpty()
}
