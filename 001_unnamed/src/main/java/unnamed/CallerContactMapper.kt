package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import java.util.UUID

class CallerContactMapper {

    /**
     * Each call creates a fresh random UUID, so mapping the same caller twice gives two distinct
     * contacts.
     */
    fun toContactDto(caller: CallerInfoDTO): ContactDTO = ContactDTO(
            uuid = UUID.randomUUID().toString(),
            id = null,
            trueCommonFullName = caller.name.orEmpty(),
            contactCommonFullName = caller.attrs?.name.orEmpty(),
            trueCommonJobTitle = caller.jobTitle.orEmpty(),
            contactCommonJobTitle = caller.attrs?.jobTitle.orEmpty(),
            trueCommonCompany = caller.company.orEmpty(),
            contactCommonCompany = caller.attrs?.company.orEmpty(),
            thumbnail = caller.thumbnail.orEmpty(),
            bigSpammer = caller.bigSpammer ?: false,
            numberOfMarks = caller.spamReportCount ?: 0,
            iso = caller.geospace?.country.orEmpty(),
            carrier = caller.geospace?.region.orEmpty(),
            isPersonal = caller.attrs?.isPersonal,
            isArchived = caller.attrs?.isArchived,
            isDeleted = false,
            note = "",
            isHidden = false,
            isAttrNotSync = caller.attrs?.isAttrNotSync ?: false,
            workspaceId = null,
            assignedToId = null,
            createdAt = currentTimeMillis(),
            syncDate = currentTimeMillis(),
            deletedAt = null
    )
}
