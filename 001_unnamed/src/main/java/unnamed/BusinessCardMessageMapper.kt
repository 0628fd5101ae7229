package unnamed

import ai.sync.calls.stream.migration.database.dao.businesscard.data.dto.BusinessCardMessageLocalDTO
import java.util.UUID

internal object BusinessCardMessageMapper {

    /**
     * A null seen flag is read as seen.
     */
    fun toMessage(localDTO: BusinessCardMessageLocalDTO): BusinessCardMessage2 =
        BusinessCardMessage2(
            uuid = localDTO.uuid,
            serverId = localDTO.serverId,
            message = localDTO.message,
            phone = localDTO.phone,
            contactId = localDTO.contactId,
            receivedAt = localDTO.receivedAt,
            isSeen = localDTO.seen ?: true,
            isHiddenFlag = localDTO.attrNotShow
        )

    /**
     * A missing uuid gets a fresh random one, so repeated calls give different ids. deletedAt is
     * always written as null.
     */
    fun toLocalDTO(message: BusinessCardMessage2): BusinessCardMessageLocalDTO =
        BusinessCardMessageLocalDTO(
            uuid = message.uuid ?: UUID.randomUUID().toString(),
            serverId = message.serverId,
            message = message.message,
            phone = message.phone,
            contactId = message.contactId,
            receivedAt = message.receivedAt,
            seen = message.isSeen,
            attrNotShow = message.isHiddenFlag,
            deletedAt = null
        )
}
