package unnamed

import ai.sync.calls.businesscard.data.remote.model.BusinessCardMessageDC

object BusinessCardMapper4 {

    /**
     * A new local uuid is made on every call, so mapping one remote message twice gives two local
     * records. A missing isHidden counts as hidden; a message from the server counts as seen.
     */
    fun toMessage(workspaceId: String, dc: BusinessCardMessageDC): BusinessCardMessage {
        return BusinessCardMessage(
            uuid = generateUuid(),
            serverId = dc.id,
            workspaceId = workspaceId,
            message = dc.message,
            phone = dc.phone,
            contactId = dc.contactId,
            contactWorkspaceId = null,
            receivedAt = dc.receivedAt,
            seen = true,
            isHidden = dc.isHidden ?: true,
            createdAt = dc.createdAt,
            updateAt = dc.updatedAt
        )
    }

    /**
     * isHidden is always sent as false. The local uuid and workspaceId are not sent.
     */
    fun toRemoteDto(message: BusinessCardMessage): BusinessCardMessageDC {
        return BusinessCardMessageDC(
            id = message.serverId,
            phone = message.phone,
            contactId = message.contactId,
            receivedAt = message.receivedAt,
            message = message.message,
            isHidden = false,
            createdAt = message.createdAt,
            updatedAt = message.updateAt
        )
    }
}
