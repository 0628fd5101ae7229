package unnamed

import android.content.Context
import com.tormetia.leader.R

class ContactModelMapper(private val context: Context) {

    /**
     * Builds a LocalCall from an aggregated call. Missing device contact gives empty name and
     * thumbnail; missing flags become false and a missing spam count becomes 0.
     */
    fun toContactModel(source: ExtendedAggregatedCallDTO, simpleDeviceContact: SimpleDeviceContact?): LocalCall {
        val callDTO = source.call
        val id = callDTO.uuid
        val contactUUID = callDTO.contactUuid
        val normalizedWorkspaceId = callDTO.contactAnchorId
        val contactWorkspaceId = callDTO.contactWorkspaceId
        val contactAssignedId = callDTO.contactAssignedId
        val contactAssignedEmail = callDTO.contactAssignedEmail
        val contactAssignedFullName = callDTO.contactAssignedFullName
        // Null when the contact has no emails.
        val contactEmail = source.emails.firstOrNull()?.email
        val contactThumbnail = simpleDeviceContact?.avatar ?: ""
        val jobTitle = callDTO.jobTitle
        val callCount = callDTO.callCount
        val contactName = simpleDeviceContact?.name ?: ""
        val callerName = callDTO.callerName.orEmpty()
        val callLastName = callDTO.lastName.orEmpty()
        val simnumber = callDTO.simNumber
        val phone = callDTO.normalizedPhone
        val formattedPhone = callDTO.formattedPhone
        // Throws IllegalArgumentException if the type string is not exactly a CallType constant
        // name.
        val type = CallType.valueOf(callDTO.type)
        val date = callDTO.date * 1000L //convert to millis from seconds
        val company = callDTO.company ?: ""
        val suggestName = callDTO.suggestName.orEmpty()
        val isPersonal = callDTO.isPersonal ?: false
        val spamReportCount = callDTO.spamReportCount ?: 0
        val suggestJobTitle = callDTO.suggestJobTitle ?: ""
        val isBigSpammer = callDTO.isBigSpammer ?: false
        val tags = source.tags.map { ItemDtoMapper.toDto(it) }
        val notes = source.notes.map { ContactNoteMapper2.toContactNoteModel(it) }
        val isExistInAddressBook = callDTO.isExistInAddressBook ?: false
        // Taken from the aggregate, not from the call itself.
        val count = source.count
        // Same value as date, for example 1700000000 seconds becomes 1700000000000 milliseconds;
        // the Long multiplier keeps it from overflowing Int.
        val androidDate = callDTO.date * 1000L
        // True only when no device contact matched and the call still carries data; this feeds
        // hasContactData.
        val isUnknownContact = simpleDeviceContact == null && callDTO.hasData()
        val contactProposalWrapper = source.proposal

        // Archived wins over a shown proposal, which wins over the board column title; the label
        // may end up null.
        val boardLabel = when {
            callDTO.isArchived == true -> context.getLocalizedString(R.string.action_archive)
            // A null notShow does not count as shown, so the proposal label needs an explicit
            // false.
            contactProposalWrapper?.proposalId != null && contactProposalWrapper.notShow == false -> context.getLocalizedString(R.string.proposals)
            else -> source.boardColumn?.title
        }

        return LocalCall(
            id = id,
            contactUuid = contactUUID,
            normalizedWorkspaceId = normalizedWorkspaceId,
            contactWorkspaceId = contactWorkspaceId,
            contactAssignedId = contactAssignedId,
            contactAssignedEmail = contactAssignedEmail,
            contactEmail = contactEmail,
            contactAssignedFullName = contactAssignedFullName,
            contactThumbnail = contactThumbnail,
            callCount = callCount,
            jobTitle = jobTitle,
            contactName = contactName,
            callerName = callerName,
            callLastName = callLastName,
            simNumber = simnumber,
            normalizedPhone = phone,
            formattedPhone = formattedPhone,
            type = type,
            date = date,
            androidDate = androidDate,
            company = company,
            suggestName = suggestName,
            isPersonal = isPersonal,
            spamReportCount = spamReportCount,
            suggestJobTitle = suggestJobTitle,
            isBigSpammer = isBigSpammer,
            tags = tags,
            notes = notes,
            count = count,
            hasContactData = isUnknownContact,
            isExistInAddressBook = isExistInAddressBook,
            simSubscriptionId = callDTO.simSubscriptionId,
            tagLabel = callDTO.tagLabel,
            groupLabel = boardLabel,
            isArchived = callDTO.isArchived ?: false,
            isNotShow = callDTO.isNotShow
        )
    }

    /**
     * List variant: same field mapping, but no group label is set and count comes from the call.
     */
    fun toContactModelFromList(source: ExtendedCallDTO, simpleDeviceContact: SimpleDeviceContact?): LocalCall {
        val callDTO = source.call
        val id = callDTO.uuid
        val contactUUID = callDTO.contactUuid
        val normalizedWorkspaceId = callDTO.contactAnchorId
        val contactWorkspaceId = callDTO.contactWorkspaceId
        val contactAssignedId = callDTO.contactAssignedId
        val contactAssignedEmail = callDTO.contactAssignedEmail
        val contactAssignedFullName = callDTO.contactAssignedFullName
        val contactEmail = source.emails.firstOrNull()?.email
        val contactThumbnail = simpleDeviceContact?.avatar ?: ""
        val jobTitle = callDTO.jobTitle
        val callCount = callDTO.callCount
        val contactName = simpleDeviceContact?.name ?: ""
        val callerName = callDTO.callerName.orEmpty()
        val callLastName = callDTO.lastName.orEmpty()
        val simnumber = callDTO.simNumber
        val phone = callDTO.normalizedPhone
        val formattedPhone = callDTO.formattedPhone
        val type = CallType.valueOf(callDTO.type)
        val date = callDTO.date * 1000L //convert to millis from seconds
        val company = callDTO.company ?: ""
        val suggestName = callDTO.suggestName.orEmpty()
        val isPersonal = callDTO.isPersonal ?: false
        val spamReportCount = callDTO.spamReportCount ?: 0
        val suggestJobTitle = callDTO.suggestJobTitle ?: ""
        val isBigSpammer = callDTO.isBigSpammer ?: false
        val tags = source.tags.map { ItemDtoMapper.toDto(it) }
        val notes = source.notes.map { ContactNoteMapper2.toContactNoteModel(it) }
        val count = callDTO.count
            ?: 1 // If count is null set it equal to 1
        val androidDate = callDTO.date * 1000L
        val isUnknownContact = simpleDeviceContact == null && callDTO.hasData()
        val isExistInAddressBook = callDTO.isExistInAddressBook ?: false

        return LocalCall(
            id = id,
            contactUuid = contactUUID,
            normalizedWorkspaceId = normalizedWorkspaceId,
            contactWorkspaceId = contactWorkspaceId,
            contactAssignedId = contactAssignedId,
            contactAssignedEmail = contactAssignedEmail,
            contactEmail = contactEmail,
            contactAssignedFullName = contactAssignedFullName,
            contactThumbnail = contactThumbnail,
            callCount = callCount,
            jobTitle = jobTitle,
            contactName = contactName,
            callerName = callerName,
            callLastName = callLastName,
            simNumber = simnumber,
            normalizedPhone = phone,
            formattedPhone = formattedPhone,
            type = type,
            date = date,
            androidDate = androidDate,
            company = company,
            suggestName = suggestName,
            isPersonal = isPersonal,
            spamReportCount = spamReportCount,
            suggestJobTitle = suggestJobTitle,
            isBigSpammer = isBigSpammer,
            tags = tags,
            notes = notes,
            count = count,
            hasContactData = isUnknownContact,
            isExistInAddressBook = isExistInAddressBook,
            simSubscriptionId = callDTO.simSubscriptionId,
            tagLabel = callDTO.tagLabel,
            isArchived = callDTO.isArchived ?: false,
            isNotShow = callDTO.isNotShow
        )
    }

}
