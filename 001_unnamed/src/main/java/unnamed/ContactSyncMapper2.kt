package unnamed

import ai.sync.calls.common.data.contacts.converter.ContactExtendedRemoteDataConverter
import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalMapper.fromPriceProposalDto

/**
 * Maps stored contact rows into Contact models and back. Extended data is parsed through the
 * injected converter.
 */
class ContactSyncMapper2(private val extendedRemoteDataConverter: ContactExtendedRemoteDataConverter) {

    companion object {
        /**
         * Parses the contact's serialized extended data. toSyncedContact uses this as its default
         * loader.
         */
        fun ContactSyncMapper2.convertContact(contact: ContactDTO): ContactData {
            return extendedRemoteDataConverter.convertFromString(contact.extendedData).toModel()
        }

        /**
         * Does the same parsing as convertContact. toContactAssignment uses this as its default
         * loader.
         */
        fun ContactSyncMapper2.convertContactData(source: ContactDTO): ContactData {
            return extendedRemoteDataConverter.convertFromString(source.extendedData).toModel()
        }
    }

    /**
     * filterRemoved() runs first, so every list below comes from its result, not from the
     * receiver. A null loader skips extended data.
     */
    fun ExtContactWithCollabColumnsDTO.toFullContact(getContactExtendedData: ((ContactDTO) -> ContactData)?): Contact {
        val filtered = filterRemoved()
        val contactNotes = filtered.contactNotes.map { it.toContactNoteModel() }

        // This copy replaces the phones taken from extended data. Only emails, addresses and urls
        // from that data survive.
        return buildContact(filtered.contact, getContactExtendedData).copy(
            phones = filtered.phoneNumbers.map { it.phone },
            tags = filtered.tags.map { it.toDto() },
            contactNotes = contactNotes,
            priceProposals = filtered.priceProposals.map { it.fromPriceProposalDto() },
            boardColumns = filtered.boardColumns.map { it.toColumn() }
        )
    }

    /**
     * Unlike the other mappers, this one parses extended data by default; pass null to skip it.
     * Board columns are left unset here.
     */
    fun ExtendedContact.toSyncedContact(
        getContactExtendedData: ((ContactDTO) -> ContactData)? = { contact: ContactDTO ->
            convertContact(contact)
        }
    ): Contact {
        val filteredContact = withoutRemovedItems()
        val contactNotes = filteredContact.contactNotes.map { it.toContactNoteModel() }

        return buildContact(filteredContact.contact, getContactExtendedData).copy(
            phones = filteredContact.phoneNumbers.map { it.phone },
            tags = filteredContact.tags.map { it.toDto() },
            contactNotes = contactNotes,
            priceProposals = filteredContact.proposals.map { it.fromPriceProposalDto() }
        )
    }

    /**
     * With the default null loader, no extended data is parsed.
     */
    fun ExtendedContactWithCollabColumnsDTO.toLocalContact(
        getContactExtendedData: ((ContactDTO) -> ContactData)? = null
    ): Contact {
        val filtered = filterRemoved()
        val contactNotes = filtered.contactNotes.map { it.toContactNoteModel() }

        return buildContact(filtered.contact, getContactExtendedData).copy(
            phones = filtered.phoneNumbers.map { it.phone },
            tags = filtered.tags.map { it.toDto() },
            contactNotes = contactNotes,
            priceProposals = filtered.priceProposals.map { it.fromPriceProposalDto() },
            boardColumns = filtered.boardColumns.map { it.toColumn() }
        )
    }

    /**
     * No extended data is loaded here, and notes come out sorted by createdAt ascending.
     */
    fun SortedNotesContact.toSortedNotesContact(): Contact {
        val filteredContact = withoutRemovedItems()
        val contactNotes = filteredContact.contactNotes.map { it.toContactNoteModel() }

        return buildContact(filteredContact.contact).copy(
            phones = filteredContact.phoneNumbers.map { it.phone },
            tags = filteredContact.tags.map { it.toDto() },
            contactNotes = contactNotes.sortedWith(OrderComparator()),
            priceProposals = filteredContact.priceProposals.map { it.fromPriceProposalDto() },
        )
    }

    fun buildContact(
        contact: ContactDTO,
        getContactExtendedData: ((ContactDTO) -> ContactData)? = null
    ): Contact {
        // Null spam attributes become false and a missing firstActivityAt becomes 0. isRemoved is
        // true only when pendingAction is exactly "remove".
        val canonicalContact = Contact(
            uuid = contact.uuid,
            name = contact.fullName,
            suggestName = contact.suggestName,
            thumbnailUrl = contact.thumbnail,
            jobTitle = contact.jobTitle,
            suggestJobTitle = contact.suggestJobTitle,
            company = contact.country,
            suggestCompany = contact.suggestionCompany,
            isBigSpammer = contact.isBigSpammer,
            isPersonalNumber = contact.isPersonal,
            spamReportCount = contact.spamReportCount,
            isAttrSpammer = contact.attrsSpammer ?: false,
            isAttrNotShow = contact.attrsNotShow ?: false,
            isArchived = contact.isArchived,
            hasMeetings = contact.hasMeetings,
            extendedData = contact.extendedData,
            geospace = Geospace(contact.companyCountry, contact.region),
            isRemoved = contact.pendingAction == "remove",
            phones = emptyList(),
            tags = emptyList(),
            contactNotes = emptyList(),
            associatedWorkspace = contact.associatedWorkspace,
            anchorContactId = contact.anchorContactId,
            accessToken = contact.accessToken,
            updatedAt = contact.updatedAt,
            createdAt = contact.createdAt,
            firstActivityAt = contact.firstActivityAt ?: 0,
            syncStatus = SyncStatus.fromContact(contact, contact.pendingAction),
            serverId = contact.serverId,
        )

        // Extended data is only loaded when the contact has some
        val contactData = if (getContactExtendedData != null && contact.extendedData.isNotBlank()) {
            getContactExtendedData.invoke(contact)
        } else null

        // Without parsed data, emails, addresses and urls keep Contact's defaults.
        return if (contactData != null) {
            canonicalContact.copy(
                phones = contactData.phones.map { it.phone },
                emails = contactData.emails.map { it.address },
                addresses = contactData.addresses.map { it.address },
                urls = contactData.urls.map { it.url }
            )
        } else canonicalContact
    }

    /**
     * Sorts ascending by createdAt. compareValues puts nulls first if createdAt is nullable.
     */
    class OrderComparator : Comparator<ContactNote> {
        override fun compare(note1: ContactNote, note2: ContactNote): Int {
            return compareValues(note1.createdAt, note2.createdAt)
        }
    }

    /**
     * With no assigned member, both assignId and name are the literal "empty", never null.
     */
    fun ExtContactWithCollabColumnsDTO.toContactAssignment(
        getContactExtendedData: ((ContactDTO) -> ContactData)? = { source: ContactDTO ->
            convertContactData(source)
        },
        show: Boolean
    ): ContactAssignment {
        val contact: Contact = this.toFullContact(getContactExtendedData)

        return ContactAssignment(
            contact,
            assignedTo = ItemAssignedTo(
                assignId = this.assignedMember?.email ?: "empty",
                name = this.assignedMember?.bestName ?: "empty",
                inSystemContacts = show
            )
        )
    }

    /**
     * Fields Contact lacks are fixed values: phoneNumber and isBlockedByMe are null, isPersonal
     * and isUserSpammer are false, and filledData is empty. A non-null workspaceId overrides the
     * contact's own workspace.
     */
    fun Contact.toContactDto(workspaceId: String?): ContactDTO {
        return ContactDTO(
            uuid = this.uuid,
            phoneNumber = null,
            fullName = this.name,
            suggestName = this.suggestName,
            jobTitle = this.jobTitle,
            suggestJobTitle = this.suggestJobTitle,
            company = this.company,
            suggestCompany = this.suggestCompany,
            thumbnailUrl = this.thumbnailUrl,
            isBigSpammer = this.isBigSpammer,
            spamWeight = this.spamReportCount,
            companyCountry = this.geospace.country,
            region = this.geospace.region,
            isAttrSpammer = this.isAttrSpammer,
            isAttrNotShow = this.isAttrNotShow,
            isPersonal = false,
            filledData = "",
            isUserSpammer = false,
            isArchived = this.isArchived,
            isBlockedByMe = null,
            associatedWorkspace = workspaceId ?: this.associatedWorkspace,
            accessToken = this.accessToken,
            updatedAt = this.updatedAt,
            createdAt = this.createdAt,
        )
    }
}
