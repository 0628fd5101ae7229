/*
 * Builds LocalCall display models from call DTOs, merging server fields with an optional device
 * contact that supplies the name and avatar. Both mappers copy the same call fields, default
 * nullable caller strings and flags, convert call dates from seconds to milliseconds, and map tags
 * and notes through ItemDtoMapper and ContactNoteMapper2. They differ in where the call count
 * comes from and in the board label, which only the aggregated variant computes, using the Context
 * to fetch localized strings. Neither mapper sets a task.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R

/**
 * The Context is used only to fetch the localized archive and proposal labels.
 */
class ContactModelMapper(private val context: Context) {

    /**
     * Maps one aggregated call row: the call count is taken from the aggregate rather than from
     * the call, and a board label is chosen.
     */
    fun toContactModel(source: ExtendedAggregatedCallDTO, simpleDeviceContact: SimpleDeviceContact?): LocalCall {
        val callDTO = source.call
        val id = callDTO.uuid
        val contactUUID = callDTO.contactUuid
        val normalizedWorkspaceId = callDTO.contactAnchorUuid
        val contactWorkspaceId = callDTO.contactWorkspaceId
        val contactAssignedId = callDTO.contactAssignedToId
        val contactAssignedEmail = callDTO.contactAssignedToEmail
        val contactAssignedFullName = callDTO.contactAssignedToFullName
        val contactEmail = source.emails.firstOrNull()?.email
        // Without a device contact, the avatar and the name both fall back to empty strings.
        val contactThumbnail = simpleDeviceContact?.avatar ?: ""
        val jobTitle = callDTO.jobTitle
        val contactName = simpleDeviceContact?.name ?: ""
        val callerName = callDTO.callerName.orEmpty()
        val simnumber = callDTO.simNumber
        val phone = callDTO.normalizedPhone
        val formattedPhone = callDTO.formattedPhone
        // valueOf throws IllegalArgumentException when callType is not exactly the name of a
        // CallType constant, so an unknown server value fails the whole mapping.
        val type = CallType.valueOf(callDTO.callType)
        // Multiplying by a Long literal keeps the result in Long range even if callDate is an Int;
        // for example, 90 becomes 90000.
        val date = callDTO.callDate * 1000L //convert to millis from seconds
        val suggestName = callDTO.callerSuggestName.orEmpty()
        // A missing spam count becomes 0, and the missing caller flags below become false.
        val spamReportCount = callDTO.callerSpamReportCount ?: 0
        val suggestJobTitle = callDTO.callerSuggestJobTitle ?: ""
        val isBigSpammer = callDTO.callerIsBigSpammer ?: false
        val tags = source.tags.map { ItemDtoMapper.toDto(it) }
        val notes = source.notes.map { ContactNoteMapper2.toContactNoteModel(it) }
        val count = source.count
        // This is the same millisecond value as date and fills firstCallDate, so both date fields
        // match.
        val androidDate = callDTO.callDate * 1000L
        val contactProposalWrapper = source.proposal

        // Label precedence: archived contacts get the archive label, then contacts with a visible
        // proposal get the proposals label, and otherwise the board column title is used, which is
        // null when no column is set.
        val boardLabel = when {
            callDTO.callerIsArchived == true -> context.getLocalizedString(R.string.action_archive)
            // Requires both a proposal id and notShow equal to false; only an explicit false
            // qualifies.
            contactProposalWrapper?.proposalId != null && contactProposalWrapper.notShow == false -> context.getLocalizedString(R.string.proposals)
            else -> source.boardColumn?.title
        }

        // task is always null here; the archive and do-not-show flags default to false when they
        // are absent.
        return LocalCall(
            uuid = id,
            contactUuid = contactUUID,
            contactAnchorId = normalizedWorkspaceId,
            contactWorkspaceId = contactWorkspaceId,
            contactAssignedId = contactAssignedId,
            contactAssignedEmail = contactAssignedEmail,
            contactEmail = contactEmail,
            contactAssignedFullName = contactAssignedFullName,
            contactThumbnail = contactThumbnail,
            jobTitle = jobTitle,
            duration = callDTO.duration,
            contactName = contactName,
            callerSuggestName = suggestName,
            callerName = callerName,
            formattedPhone = formattedPhone,
            normalizedPhone = phone,
            phoneNumber = callDTO.phoneNumber,
            type = type,
            callDate = date,
            callerJobTitle = callDTO.callerJobTitle.orEmpty(),
            callerThumbnail = callDTO.callerThumbnail.orEmpty(),
            callerIsBigSpammer = isBigSpammer,
            callerSpamReportCount = spamReportCount,
            callerSuggestJobTitle = suggestJobTitle,
            callerAttrsSpammer = callDTO.callerAttrsSpammer ?: false,
            tags = tags,
            noteItems = notes,
            task = null,
            count = count,
            firstCallDate = androidDate,
            isDoNotShowContact = callDTO.callerIsDoNotShow ?: false,
            isArchivedContact = callDTO.callerIsArchived ?: false,
            notShow = callDTO.notShow,
            label = boardLabel,
            simSubscriptionId = callDTO.simSubscriptionId,
            simNumber = simnumber
        )
    }

    /**
     * Maps a plain call list row; no label argument is passed, so LocalCall's default for label
     * applies, and the count comes from the call itself.
     */
    fun toContactModelFromList(source: ExtendedCallDTO, simpleDeviceContact: SimpleDeviceContact?): LocalCall {
        val callDTO = source.call
        val id = callDTO.uuid
        val contactUUID = callDTO.contactUuid
        val normalizedWorkspaceId = callDTO.contactAnchorUuid
        val contactWorkspaceId = callDTO.contactWorkspaceId
        val contactAssignedId = callDTO.contactAssignedToId
        val contactAssignedEmail = callDTO.contactAssignedToEmail
        val contactAssignedFullName = callDTO.contactAssignedToFullName
        val contactEmail = source.emails.firstOrNull()?.email
        val contactThumbnail = simpleDeviceContact?.avatar ?: ""
        val jobTitle = callDTO.jobTitle
        val contactName = simpleDeviceContact?.name ?: ""
        val callerName = callDTO.callerName.orEmpty()
        val simnumber = callDTO.simNumber
        val phone = callDTO.normalizedPhone
        val formattedPhone = callDTO.formattedPhone
        val type = CallType.valueOf(callDTO.callType)
        val date = callDTO.callDate * 1000L //convert to millis from seconds
        val suggestName = callDTO.callerSuggestName.orEmpty()
        val spamReportCount = callDTO.callerSpamReportCount ?: 0
        val suggestJobTitle = callDTO.callerSuggestJobTitle ?: ""
        val isBigSpammer = callDTO.callerIsBigSpammer ?: false
        val tags = source.tags.map { ItemDtoMapper.toDto(it) }
        val notes = source.notes.map { ContactNoteMapper2.toContactNoteModel(it) }
        // A null total is treated as a single call, unlike the aggregated mapper, which takes
        // source.count as it is.
        val count = callDTO.callTotalCount
            ?: 1 // If count is null set it equal to 1
        val androidDate = callDTO.callDate * 1000L

        return LocalCall(
            uuid = id,
            contactUuid = contactUUID,
            contactAnchorId = normalizedWorkspaceId,
            contactWorkspaceId = contactWorkspaceId,
            contactAssignedId = contactAssignedId,
            contactAssignedEmail = contactAssignedEmail,
            contactEmail = contactEmail,
            contactAssignedFullName = contactAssignedFullName,
            contactThumbnail = contactThumbnail,
            jobTitle = jobTitle,
            duration = callDTO.duration,
            contactName = contactName,
            callerSuggestName = suggestName,
            callerName = callerName,
            formattedPhone = formattedPhone,
            normalizedPhone = phone,
            phoneNumber = callDTO.phoneNumber,
            type = type,
            callDate = date,
            callerJobTitle = callDTO.callerJobTitle.orEmpty(),
            callerThumbnail = callDTO.callerThumbnail.orEmpty(),
            callerIsBigSpammer = isBigSpammer,
            callerSpamReportCount = spamReportCount,
            callerSuggestJobTitle = suggestJobTitle,
            callerAttrsSpammer = callDTO.callerAttrsSpammer ?: false,
            tags = tags,
            noteItems = notes,
            task = null,
            count = count,
            firstCallDate = androidDate,
            isDoNotShowContact = callDTO.callerIsDoNotShow ?: false,
            isArchivedContact = callDTO.callerIsArchived ?: false,
            notShow = callDTO.notShow,
            simSubscriptionId = callDTO.simSubscriptionId,
            simNumber = simnumber
        )
    }

}
