/*
 * Converts business card messages between the network DTO and the local BusinessCardMessage2
 * model.
 */
package unnamed

import ai.sync.calls.stream.migration.network.syncronizer.businesscardmessage.BusinessCardMessageDC

import java.util.UUID

object BusinessCardMessageRemoteMapper {

    /**
     * Each call draws a new random uuid, so mapping one DTO twice gives two local ids. A null
     * isHidden counts as hidden.
     */
    fun toMessage(dto: BusinessCardMessageDC) = BusinessCardMessage2(
        uuid = UUID.randomUUID().toString(),
        serverId = dto.id,
        message = dto.message,
        phone = dto.phone,
        contactId = dto.contactId,
        receivedAt = dto.receivedAt,
        seen = true,
        isHidden = dto.isHidden ?: true
    )

    /**
     * Drops uuid and seen, and always sends isHidden as false.
     */
    fun toDto(message: BusinessCardMessage2) = BusinessCardMessageDC(
        id = message.serverId,
        message = message.message,
        phone = message.phone,
        receivedAt = message.receivedAt,
        contactId = message.contactId,
        isHidden = false
    )
}
