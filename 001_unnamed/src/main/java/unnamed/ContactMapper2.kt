/*
 * Converts device call entries, call DTOs and merged caller data into call-record bodies,
 * CallInfoDTOs and ContactDTOs. toContactDTO builds one contact from several sources in a fixed
 * order: the stored contact first, then the extended contact, the device contact and the caller
 * infos. Phone numbers go through phoneNumberHelper for normalized and digit forms, and the SIM
 * card is found by phone-account id.
 */
package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO
import ai.sync.calls.common.data.contacts.converter.ContactExtendedRemoteDataConverter
import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import java.util.UUID

class ContactMapper2(
    private val phoneNumberHelper: PhoneNumberHelper,
    private val extendedDataConverter: ContactExtendedRemoteDataConverter,
    private val simCardManager: SimCardManager,
) {
    fun toCallRecord(source: DeviceCallInfo): CallInfoBody {
        // A missing phone becomes an empty string, and that empty string is also what gets
        // normalized.
        val phoneNumber = source.phone ?: ""
        // No matching SIM leaves simSubscriptionId and simPhone null.
        val simCard = simCardManager.findSimCard(source.phoneAccountId)
        return CallInfoBody(
            uuid = UUID.randomUUID().toString(),
            phoneNumber = phoneNumber,
            normalizedPhone = phoneNumberHelper.formatNumber(phoneNumber),
            duration = source.duration ?: 0,
            type = source.type.toString(),
            callDate = TimestampUtils.toSeconds(source.date ?: 0L).toInt(),
            attrNotShow = false,
            simSubscriptionId = simCard?.subscriptionId,
            simPhone = simCard?.phoneNumber?.let { phoneNumberHelper.formatNumber(it) }
        )
    }

    fun toCallInfoDTO(data: CallInfoDC): CallInfoDTO {
        val uuid = data.uuid
        val phoneNumber = data.phoneNumber ?: ""
        val normalizedPhone = data.normalizedPhone ?: ""
        // formattedPhone stores the cleared (digits) form, while phoneNumber keeps the raw input.
        val clearedPhone = phoneNumberHelper.toDigits(phoneNumber)
        val duration = data.duration ?: 0
        // default to NONE when no callType is set
        val callType = data.callType ?: CallType.NONE.toString()
        val callDate = data.callDate ?: 0L
        val attrNotShow = data.attrNotShow ?: false
        return CallInfoDTO(
            uuid = uuid,
            duration = duration,
            formattedPhone = clearedPhone,
            normalizedPhone = normalizedPhone,
            phoneNumber = phoneNumber,
            callType = callType,
            callDate = callDate,
            attrNotShow = attrNotShow,
            _syncStatus = SyncStatusDTO(data.updatedAt, data.createdAt, 1, true)
        )
    }

    fun toCallInfoDTOs(data: List<CallInfoDC>) = data.map { toCallInfoDTO(it) }

    /**
     * Merges the contact, the extended contact, the device contact and the caller infos into one ContactDTO.
     */
    fun toContactDTO(source: CallersInfo): ContactDTO {
        // Country and region both come from this one caller, so they always match each other; with
        // no caller that has a country, both are null.
        val bestCaller = source.callers.firstOrNull { !it.geospace?.country.isNullOrEmpty() }

        val contact = source.contact
        val extendedContact = source.extendedContact
        // The contact's own workspace wins over the extended contact's value.
        val lbl3 = contact?.getWorkspaceId() ?: extendedContact?.contact?.label3
        val assignedToEmail = contact?.assignedToEmail
        val accessToken = extendedContact?.contact?.accessToken

        // Read once, so a contact with no stored timestamps gets the same value for updatedAt and
        // createdAt.
        val now = TimeUtils.currentTimeMillis()
        // The uuid falls back from contact to extended contact to a new random one. The name tries
        // the contact, then the device contact, then the first caller with a name. spamReportCount
        // compares with nulls as 0, so [null, 3, 1] gives 3; an empty list, or one holding only
        // nulls, gives 0. attrsNotShow takes the extended contact's flag when it has a pending
        // action, otherwise the contact's own flag.
        return ContactDTO(
            uuid = contact?.uuid ?: extendedContact?.uuid ?: UUID.randomUUID().toString(),
            server_id = contact?.id ?: extendedContact?.contact?.server_id,
            name = (contact?.name ?: "").orDefaultString(source.deviceContact?.name ?: "")
                .orDefaultString(source.callers.firstNonBlankField { it.name }),
            suggestName = contact?.suggestionName ?: "",
            jobTitle = contact?.jobTitle.orDefaultString(source.callers.firstNonBlankField { it.jobTitle }),
            suggestJobTitle = contact?.suggestionJobTitle ?: "",
            company = contact?.company.orDefaultString(source.callers.firstNonBlankField { it.company }),
            suggestionCompany = contact?.suggestionCompany ?: "",
            thumbnail = source.deviceContact?.avatar
                .orDefaultString(source.callers.firstNonBlankField { it.thumbnail })
                .orDefaultString(contact?.thumbnail?.takeIf(::isValidThumbnailUrl) ?: ""),
            isBigSpammer = source.callers.any { it.bigSpammer == true },
            spamReportCount = source.callers.map { it.spamReportCount }
                .maxWithOrNull { first, second -> (first ?: 0) - (second ?: 0) } ?: 0,
            country = bestCaller?.geospace?.country,
            region = bestCaller?.geospace?.region,
            attrsSpammer = contact?.isSpammer ?: false,
            attrsNotShow = if (extendedContact?.contact?.pendingAction != null)
                extendedContact.contact.attrsNotShow ?: false
            else
                contact?.notShow ?: false,
            isAttrNotSync = false,
            extendedData = contact?.let {
                // The converter's result is null-safe, and a missing contact gives an empty string
                // instead of a converted one.
                extendedDataConverter.contactToString(it).orEmpty()
            }.orEmpty(),
            isArchived = contact?.isArchived ?: false,
            anchorContactId = contact?.anchorContactId ?: extendedContact?.contact?.anchorContactId,
            workspaceId = lbl3,
            assignedToId = if (assignedToEmail == null || lbl3 == null) {
                // Only when both the assigned email and the workspace are present is a new key built.
                accessToken
            } else {
                // Builds the key from the assigned email and the chosen workspace id, which is
                // either the contact's workspace or the extended contact's label3.
                TeamMemberDTO.combineKey(assignedToEmail, lbl3)
            },
            updatedAt = contact?.updatedAt ?: now,
            createdAt = contact?.createdAt ?: now,
            firstActivityAt = contact?.firstActivityAt ?: 0L,
        )
    }

    /**
     * Runs the selector over every caller, then returns the first value that is neither null nor
     * empty, or an empty string. A value made only of spaces still counts as present.
     */
    private fun List<CallerInfoDTO>.firstNonBlankField(fieldPredicate: (CallerInfoDTO) -> String?): String =
        this.map(fieldPredicate).firstOrNull { !it.isNullOrEmpty() } ?: ""

}
