package unnamed

import ai.sync.calls.common.data.contacts.converter.ContactExtendedRemoteDataConverter
import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.LocalContactRepository
import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import android.util.Log

/**
 * Maps extended and locally stored contacts to [Contact] models.
 */
class ContactSnapshotMapper(
    private val extendedDataConverter: ContactExtendedRemoteDataConverter,
    private val localContactRepository: LocalContactRepository
) {

    /**
     * Maps an extended contact to a Contact.
     *
     * @param contact the extended contact
     * @return the mapped Contact
     */
    fun mapRemoteContact(contact: ExtendedContact): Contact = with(contact.contact) {
        // Extended data is parsed by the local repository, then turned into a DTO that supplies
        // the phones, emails, tags, addresses and links.
        val remoteData = ContactMapper.instance.toDto(localContactRepository.parseExtendedData(extendedData))
        // Local id and serverId stay null and originBcard is empty. The thumbnail is kept only
        // when isValidThumbnailUrl accepts it.
        Contact(
            id = null,
            uuid = uuid,
            serverId = null,
            label3 = label3,
            anchorContactId = anchorContactId,
            company = company,
            suggestName = suggestName,
            jobTitle = jobTitle,
            suggestionJobTitle = suggestJobTitle,
            country = country,
            suggestionCompany = suggestionCompany,
            hasMeetings = hasMeetings,
            isPersonal = isPersonal,
            attrsNotShow = attrsNotShow,
            archive = isArchived,
            phones = remoteData.phones,
            emails = remoteData.emails,
            tags = remoteData.tags,
            addresses = remoteData.addresses,
            links = remoteData.links,
            originBcard = listOf(),
            serverUpdatedAt = updatedAt,
            createdAt = createdAt,
            firstActivityAt = firstActivityAt,
            assignedToId = TeamMemberDTO.fromJson(assignedToId),
            thumbnail = thumbnail.takeIf { isValidThumbnailUrl(it) }
        )
    }

    /**
     * Maps a local contact to a Contact domain model.
     *
     * @param localContact The local contact entity
     * @return Contact domain model
     */
    fun mapLocalContact(localContact: ContactDTO): Contact {
        val extendedData = extendedDataConverter.convertFromString(localContact.extendedData)
        // Text fields are cut to at most 500 characters, so a 620-character company keeps its
        // first 500.
        val ENTITY_TRUNCATE = 500
        // Identifiers are shortened with take: 8 chars of uuid and label3, 20 of assignedToId. A
        // missing label3 or assignedToId logs as "null".
        Log.d("SYNC_UPDATED_AT", "ContactDTO uuid=${localContact.uuid.take(8)}: sending.updatedAt=${localContact.createdAt}, pendingAction=${localContact.pendingAction}, ws=${localContact.label3?.take(8) ?: "null"}, assignedTo=${localContact.assignedToId?.take(20) ?: "null"}")

        return with(localContact) {
            // serverId is kept from the local row, and the thumbnail is filtered the same way as
            // remote contacts.
            Contact(
                serverId = serverId,
                uuid = uuid,
                label3 = label3,
                anchorContactId = anchorContactId,
                company = truncate(company, ENTITY_TRUNCATE),
                suggestName = truncate(suggestName, ENTITY_TRUNCATE),
                jobTitle = truncate(jobTitle, ENTITY_TRUNCATE),
                suggestionJobTitle = truncate(suggestJobTitle, ENTITY_TRUNCATE),
                country = truncate(country, ENTITY_TRUNCATE),
                suggestionCompany = truncate(suggestionCompany, ENTITY_TRUNCATE),
                hasMeetings = hasMeetings,
                isPersonal = isPersonal,
                tags = extendedData.tags,
                emails = extendedData.emails,
                phones = extendedData.phones,
                attrsNotShow = attrsNotShow,
                archive = isArchived,
                serverUpdatedAt = updatedAt,
                addresses = extendedData.addresses?.mapNotNull {
                    // Addresses without a type or a full address are dropped. A null address list
                    // stays null.
                    if (it.type == null || it.fullAddress == null) null
                    else Contact.Address(it.type, truncate(it.fullAddress, ENTITY_TRUNCATE))
                },
                links = extendedData.links,
                createdAt = createdAt,
                firstActivityAt = firstActivityAt,
                assignedToId = TeamMemberDTO.fromJson(assignedToId),
                thumbnail = thumbnail.takeIf { isValidThumbnailUrl(it) }
            )
        }
    }

    companion object {
    }
}
