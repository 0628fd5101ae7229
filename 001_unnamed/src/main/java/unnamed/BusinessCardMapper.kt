/*
 * Converts business card messages between the local DTO and the model in both directions, field by
 * field, and holds no state. Some fields change names on the way: server_id becomes serverId,
 * attrNotShow becomes isHidden and updatedAt becomes updateAt.
 */
package unnamed

import ai.sync.calls.businesscard.data.local.model.dto.BusinessCardMessageDTO

internal object BusinessCardMessageDtoMapper {

    /**
     * A null seen on the DTO becomes true. contactWorkspaceId and pendingAction are never copied
     * and are null in both directions.
     */
    fun toModel(dto: BusinessCardMessageDTO): BusinessCardMessage = BusinessCardMessage(
        uuid = dto.uuid,
        serverId = dto.server_id,
        workspaceId = dto.workspaceId,
        message = dto.message,
        phone = dto.phone,
        contactId = dto.contactId,
        contactWorkspaceId = null,
        receivedAt = dto.receivedAt,
        seen = dto.seen ?: true,
        isHidden = dto.attrNotShow,
        createdAt = dto.createdAt,
        updateAt = dto.updatedAt
    )

    /**
     * A model with a null uuid gets one from generateUuid, so the DTO always carries a non-null
     * uuid even for a message that was never stored.
     */
    fun toDto(message: BusinessCardMessage): BusinessCardMessageDTO = BusinessCardMessageDTO(
        uuid = message.uuid ?: generateUuid(),
        workspaceId = message.workspaceId,
        server_id = message.serverId,
        message = message.message,
        phone = message.phone,
        receivedAt = message.receivedAt,
        contactId = message.contactId,
        seen = message.seen,
        attrNotShow = message.isHidden,
        pendingAction = null,
        createdAt = message.createdAt,
        updatedAt = message.updateAt
    )
}
