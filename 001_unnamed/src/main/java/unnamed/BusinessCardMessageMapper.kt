/*
 * Converts business card messages between the stored DTO and the BusinessCardMessage2 model field
 * for field, renaming server_id to serverId and attrNotShow to isHidden.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.businesscard.data.dto.BusinessCardMessageLocalDTO
import java.util.UUID

internal object BusinessCardMessageLocalMapper {

    /**
     * A null seen on the stored row reads as seen = true, so a round trip of such a row writes
     * true back rather than null; every other field is copied unchanged.
     */
    fun toMessage(localDTO: BusinessCardMessageLocalDTO): BusinessCardMessage2 =
        BusinessCardMessage2(
            uuid = localDTO.uuid,
            serverId = localDTO.server_id,
            message = localDTO.message,
            phone = localDTO.phone,
            contactId = localDTO.contactId,
            receivedAt = localDTO.receivedAt,
            seen = localDTO.seen ?: true,
            isHidden = localDTO.attrNotShow
        )

    /**
     * A missing uuid gets a fresh random one, so repeated calls give different ids. pendingAction is
     * always written as null.
     */
    fun toLocalDTO(message: BusinessCardMessage2): BusinessCardMessageLocalDTO =
        BusinessCardMessageLocalDTO(
            uuid = message.uuid ?: UUID.randomUUID().toString(),
            server_id = message.serverId,
            message = message.message,
            phone = message.phone,
            contactId = message.contactId,
            receivedAt = message.receivedAt,
            seen = message.seen,
            attrNotShow = message.isHidden,
            pendingAction = null
        )
}
