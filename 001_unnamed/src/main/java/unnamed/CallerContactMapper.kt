/*
 * Builds a new local contact record from caller lookup data. It gets a fresh random UUID and no
 * server id, workspace or assignee, and both its creation and update times are set from the
 * current time.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import java.util.UUID

class CallerContactMapper {

    /**
     * Top-level caller fields fill the suggest fields, while the nested attrs fields fill name,
     * job title and company. Any missing value becomes an empty string, false or zero, so a caller
     * without attrs gets empty names but may keep its suggestions.
     */
    fun toContactDto(caller: CallerInfoDTO): ContactDTO = ContactDTO(
            uuid = UUID.randomUUID().toString(),
            server_id = null,
            suggestName = caller.name.orEmpty(),
            name = caller.attrs?.name.orEmpty(),
            suggestJobTitle = caller.jobTitle.orEmpty(),
            jobTitle = caller.attrs?.jobTitle.orEmpty(),
            suggestionCompany = caller.company.orEmpty(),
            company = caller.attrs?.company.orEmpty(),
            thumbnail = caller.thumbnail.orEmpty(),
            isBigSpammer = caller.bigSpammer ?: false,
            spamReportCount = caller.spamReportCount ?: 0,
            country = caller.geospace?.country.orEmpty(),
            region = caller.geospace?.region.orEmpty(),
            isPersonal = caller.attrs?.isPersonal ?: false,
            isArchived = caller.attrs?.isArchived ?: false,
            isAttrNotSync = caller.attrs?.isAttrNotSync ?: false,
            workspaceId = null,
            assignedToId = null,
            createdAt = currentTimeMillis(),
            updatedAt = currentTimeMillis(),
    )
}
