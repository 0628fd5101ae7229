package unnamed

import ai.sync.calls.businesscard.data.local.model.dto.BusinessCardMessageDTO

internal object BusinessCardMapper {

    /**
     * A null seen on the DTO becomes true. isMine is never copied and is null in both directions.
     */
    fun toModel(dto: BusinessCardMessageDTO): BusinessCardMessage = BusinessCardMessage(
        uuid = dto.uuid,
        serverId = dto.serverId,
        workspaceId = dto.workspaceId,
        message = dto.message,
        phone = dto.phone,
        contactId = dto.contactId,
        isMine = null,
        receivedAt = dto.receivedAt,
        seen = dto.seen ?: true,
        isHidden = dto.attrNotShow,
        createdAt = dto.createdAt,
        updateAt = dto.updatedAt
    )

    fun toDto(message: BusinessCardMessage): BusinessCardMessageDTO = BusinessCardMessageDTO(
        uuid = message.uuid ?: generateUuid(),
        workspaceId = message.workspaceId,
        serverId = message.serverId,
        message = message.message,
        phone = message.phone,
        receivedAt = message.receivedAt,
        contactId = message.contactId,
        seen = message.seen,
        attrNotShow = message.isHidden,
        isMine = null,
        createdAt = message.createdAt,
        updatedAt = message.updateAt
    )
}
