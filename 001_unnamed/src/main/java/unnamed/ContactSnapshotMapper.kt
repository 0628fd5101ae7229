package unnamed

import ai.sync.calls.common.data.contacts.converter.ContactExtendedRemoteDataConverter
import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.LocalContactRepository
import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import android.util.Log

/**
 * Maps extended and locally stored contacts to the server's [ContactDc] model.
 */
class ContactSnapshotMapper(
    private val extendedDataConverter: ContactExtendedRemoteDataConverter,
    private val localContactRepository: LocalContactRepository
) {

    /**
     * Maps an extended contact to the server's contact model.
     *
     * @param contact the extended contact
     * @return the mapped ContactDc
     */
    fun mapRemoteContact(contact: ExtendedContact): ContactDc = with(contact.contact) {
        // Extended data is parsed by the local repository, then turned into a DTO that supplies
        // the phones, emails, urls, addresses and dates.
        val remoteData = ContactMapper.toDto(localContactRepository.parseContactData(extendedData))
        // The server id stays null. The thumbnail is kept only when isValidThumbnailUrl accepts it.
        ContactDc(
            id = null,
            uuid = uuid,
            workspaceId = label3,
            anchorContactId = anchorContactId,
            name = name,
            suggestionName = suggestName,
            jobTitle = jobTitle,
            suggestionJobTitle = suggestJobTitle,
            company = company,
            suggestionCompany = suggestionCompany,
            isSpammer = attrsSpammer,
            isPersonal = isPersonal,
            notShow = attrsNotShow,
            isArchived = isArchived,
            phones = remoteData?.phones,
            emails = remoteData?.emails,
            urls = remoteData?.urls,
            addresses = remoteData?.addresses,
            dates = remoteData?.dates,
            createdAt = createdAt,
            updatedAt = updatedAt,
            firstActivityAt = firstActivityAt,
            assignedToEmail = TeamMemberDTO.firstSegment(assignedToId),
            thumbnail = thumbnail.takeIf { isValidThumbnailUrl(it) }
        )
    }

    /**
     * Maps a local contact to the server's contact model.
     *
     * @param localContact The local contact entity
     * @return ContactDc for the server
     */
    fun mapLocalContact(localContact: ContactDTO): ContactDc {
        val extendedData = extendedDataConverter.convertFromString(localContact.extendedData)
        // Text fields are cut to at most 500 characters, so a 620-character company keeps its
        // first 500.
        val ENTITY_TRUNCATE = 500
        // Identifiers are shortened with take: 8 chars of uuid and label3, 20 of assignedToId. A
        // missing label3 or assignedToId logs as "null".
        Log.d("SYNC_UPDATED_AT", "ContactDTO uuid=${localContact.uuid.take(8)}: sending.updatedAt=${localContact.createdAt}, pendingAction=${localContact.pendingAction}, ws=${localContact.label3?.take(8) ?: "null"}, assignedTo=${localContact.assignedToId?.take(20) ?: "null"}")

        return with(localContact) {
            // The server id is kept from the local row, and the thumbnail is filtered the same way
            // as remote contacts.
            ContactDc(
                id = server_id,
                uuid = uuid,
                workspaceId = label3,
                anchorContactId = anchorContactId,
                name = name.take(ENTITY_TRUNCATE),
                suggestionName = suggestName.take(ENTITY_TRUNCATE),
                jobTitle = jobTitle.take(ENTITY_TRUNCATE),
                suggestionJobTitle = suggestJobTitle.take(ENTITY_TRUNCATE),
                company = company.take(ENTITY_TRUNCATE),
                suggestionCompany = suggestionCompany.take(ENTITY_TRUNCATE),
                isSpammer = attrsSpammer,
                isPersonal = isPersonal,
                notShow = attrsNotShow,
                isArchived = isArchived,
                phones = extendedData?.phones,
                emails = extendedData?.emails,
                urls = extendedData?.urls,
                addresses = extendedData?.addresses?.mapNotNull {
                    // Addresses without a type or a full address are dropped. A null address list
                    // stays null.
                    if (it.addressType == null || it.fullAddress == null) null
                    else ContactDc.Address(it.addressType, it.fullAddress.take(ENTITY_TRUNCATE))
                },
                dates = extendedData?.dates,
                createdAt = createdAt,
                updatedAt = updatedAt,
                firstActivityAt = firstActivityAt,
                assignedToEmail = TeamMemberDTO.firstSegment(assignedToId),
                thumbnail = thumbnail.takeIf { isValidThumbnailUrl(it) }
            )
        }
    }

    companion object {
    }
}
