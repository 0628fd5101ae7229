/*
 * Holds one message tied to a phone and contact within a workspace. The id, server_id, seen and
 * attrNotShow fields have default values.
 */
package ai.sync.calls.businesscard.data.local.model.dto

data class BusinessCardMessageDTO(
    val id: Int = 0,
    val uuid: String?,
    val workspaceId: String,
    val server_id: String? = null,
    val message: String,
    val phone: String,
    val receivedAt: Long,
    val contactId: String,
    val seen: Boolean? = null,
    val attrNotShow: Boolean = false,
    val pendingAction: String?,
    val createdAt: Long,
    val updatedAt: Long
)
