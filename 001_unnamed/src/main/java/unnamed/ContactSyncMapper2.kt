/*
 * Maps contact database records (plain, extended, and extended with board columns) to the domain
 * Contact, and maps a Contact back to a ContactDTO. Each record mapper first drops removed child
 * items, then converts notes, tags, phones and proposals and copies them over the base Contact
 * from buildContact. Extended data (phones, emails, addresses and URLs parsed from the
 * extendedData string) is added only when a callback is passed into buildContact. The default
 * callbacks parse it with the injected ContactExtendedRemoteDataConverter through the companion
 * helpers. The plain-function wrappers near the end take the record as their first argument.
 */
package unnamed

import ai.sync.calls.common.data.contacts.converter.ContactExtendedRemoteDataConverter
import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalMapper.toDomain

class ContactSyncMapper2(private val extendedRemoteDataConverter: ContactExtendedRemoteDataConverter) {

    companion object {
        /**
         * Declared as an extension on the mapper so it can reach the private converter; inside the
         * class the instance is the implicit receiver, which lets the default lambdas call it
         * directly.
         */
        fun ContactSyncMapper2.convertContact(contact: ContactDTO): ContactExtendedData {
            return ContactMapper.toModel(extendedRemoteDataConverter.convertFromString(contact.extendedData))
        }

        /**
         * Performs the same conversion as convertContact and serves as toContactAssignment's
         * default callback.
         */
        fun ContactSyncMapper2.convertContactData(source: ContactDTO): ContactExtendedData {
            return ContactMapper.toModel(extendedRemoteDataConverter.convertFromString(source.extendedData))
        }
    }

    /**
     * Passing null for the callback skips extended data; buildContact's extended phones are
     * overwritten here by phoneData, so only its emails, addresses and urls remain.
     */
    fun ExtContactWithCollabColumnsDTO.toFullContact(getContactExtendedData: ((ContactDTO) -> ContactExtendedData)?): Contact {
        val filtered = filterRemoved()
        val contactNotes = filtered.contactNotes.map { ContactNoteMapper2.toContactNoteModel(it) }

        return buildContact(filtered.contact, getContactExtendedData).copy(
            phones = filtered.phoneData.map { it.phone },
            tags = filtered.tags.map { ItemDtoMapper.toDto(it) },
            notes = contactNotes,
            proposals = filtered.proposals.map { it.toDomain() },
            boardColumns = filtered.boardColumns.map { ColumnDtoMapper.toColumn(it) }
        )
    }

    /**
     * By default the extended data is parsed; passing null explicitly skips it.
     */
    fun ExtendedContact.toSyncedContact(
        getContactExtendedData: ((ContactDTO) -> ContactExtendedData)? = { contact: ContactDTO ->
            convertContact(contact)
        }
    ): Contact {
        val filteredContact = withoutRemovedItems()
        val contactNotes = filteredContact.contactNotes.map { ContactNoteMapper2.toContactNoteModel(it) }

        return buildContact(filteredContact.contact, getContactExtendedData).copy(
            phones = filteredContact.phoneData.map { it.phone },
            tags = filteredContact.tags.map { ItemDtoMapper.toDto(it) },
            notes = contactNotes,
            proposals = filteredContact.proposals.map { it.toDomain() }
        )
    }

    /**
     * Defaults to no extended data, unlike toSyncedContact, so a caller must pass a callback to
     * get emails, addresses and urls.
     */
    fun ExtendedContactWithCollabColumnsDTO.toLocalContact(
        getContactExtendedData: ((ContactDTO) -> ContactExtendedData)? = null
    ): Contact {
        val filtered = filterRemoved()
        val contactNotes = filtered.contactNotes.map { ContactNoteMapper2.toContactNoteModel(it) }

        return buildContact(filtered.contact, getContactExtendedData).copy(
            phones = filtered.phoneData.map { it.phone },
            tags = filtered.tags.map { ItemDtoMapper.toDto(it) },
            notes = contactNotes,
            proposals = filtered.proposals.map { it.toDomain() },
            boardColumns = filtered.boardColumns.map { ColumnDtoMapper.toColumn(it) }
        )
    }

    /**
     * Never loads extended data, and it is the only mapper that orders notes, oldest first by
     * createdAt.
     */
    fun ExtendedContact.toSortedNotesContact(): Contact {
        val filteredContact = withoutRemovedItems()
        val contactNotes = filteredContact.contactNotes.map { ContactNoteMapper2.toContactNoteModel(it) }

        return buildContact(filteredContact.contact).copy(
            phones = filteredContact.phoneData.map { it.phone },
            tags = filteredContact.tags.map { ItemDtoMapper.toDto(it) },
            notes = contactNotes.sortedWith(OrderComparator()),
            proposals = filteredContact.proposals.map { it.toDomain() },
        )
    }

    fun buildContact(
        contact: ContactDTO,
        getContactExtendedData: ((ContactDTO) -> ContactExtendedData)? = null
    ): Contact {
        // Null spam attributes become false and a missing firstActivityAt becomes 0. isDeleted is
        // true only when pendingAction is exactly "remove".
        val canonicalContact = Contact(
            uuid = contact.uuid,
            name = contact.name,
            suggestName = contact.suggestName,
            thumbnailUrl = contact.thumbnail,
            jobTitle = contact.jobTitle,
            suggestJobTitle = contact.suggestJobTitle,
            company = contact.company,
            suggestCompany = contact.suggestionCompany,
            isBigSpammer = contact.isBigSpammer,
            isPersonal = contact.isPersonal,
            spamReportCount = contact.spamReportCount,
            attrSpammer = contact.attrsSpammer ?: false,
            attrNotShow = contact.attrsNotShow ?: false,
            isArchived = contact.isArchived,
            hasMeetings = contact.hasMeetings,
            extendedData = contact.extendedData,
            geospace = Geospace(contact.country, contact.region),
            isDeleted = contact.pendingAction == "remove",
            phones = emptyList(),
            tags = emptyList(),
            notes = emptyList(),
            workspaceId = contact.workspaceId,
            anchorContactId = contact.anchorContactId,
            assignedToId = contact.assignedToId,
            updatedAt = contact.updatedAt,
            createdAt = contact.createdAt,
            firstActivityAt = contact.firstActivityAt ?: 0,
            syncStatus = contact.syncStatus,
            serverId = contact.server_id,
        )

        // Extended data is only loaded when the contact has some
        val contactData = if (getContactExtendedData != null && contact.extendedData.isNotBlank()) {
            // Only reached when a callback is given and extendedData has a non-blank value; for
            // example, "  " skips the callback and returns canonicalContact unchanged.
            getContactExtendedData.invoke(contact)
        } else null

        // The record mappers copy phoneData over the phones set here, so this phone list survives
        // only when buildContact is called on its own.
        return if (contactData != null) {
            canonicalContact.copy(
                phones = contactData.phones.map { it.phone },
                emails = contactData.emails.map { it.address },
                addresses = contactData.address.map { it.address },
                urls = contactData.urls.map { it.url }
            )
        } else canonicalContact
    }

    /**
     * Ascending by createdAt; compareValues places a null before any value.
     */
    class OrderComparator : Comparator<ContactNote> {
        override fun compare(note1: ContactNote, note2: ContactNote): Int {
            return compareValues(note1.createdAt, note2.createdAt)
        }
    }

    /**
     * Unlike the toFullContact wrapper, the default here parses extended data. If there is no
     * assigned member, both its email and its title become the literal "empty".
     */
    fun ExtContactWithCollabColumnsDTO.toContactAssignment(
        getContactExtendedData: ((ContactDTO) -> ContactExtendedData)? = { source: ContactDTO ->
            convertContactData(source)
        },
        show: Boolean
    ): ContactAssignedItem {
        // Calls the member extension, which also maps the record's board columns.
        val contact: Contact = this.toFullContact(getContactExtendedData)

        return ContactAssignedItem(
            contact,
            assignedMember = ItemAssignedTo(
                assignedEmail = this.assignedMember?.email ?: "empty",
                assignedTitle = this.assignedMember?.bestName ?: "empty",
                show = show
            )
        )
    }

    // Plain forms for callers outside this class (LocalContactRepository calls
    // contactConverter.toSyncedContact(x) and so on): the receiver comes first.

    @JvmName("toSyncedContactOf")
    fun toSyncedContact(
        contact: ExtendedContact,
        getContactExtendedData: ((ContactDTO) -> ContactExtendedData)? = { source: ContactDTO ->
            convertContact(source)
        }
    ): Contact = contact.toSyncedContact(getContactExtendedData)

    /**
     * loadAssignedTo = true also parses the extended data (as toSyncedContact does); false keeps
     * toLocalContact's default of no extended data.
     */
    fun toLocalContact(
        contact: ExtendedContactWithCollabColumnsDTO,
        loadAssignedTo: Boolean = false
    ): Contact = contact.toLocalContact(
        if (loadAssignedTo) { source: ContactDTO -> convertContact(source) } else null
    )

    /**
     * JvmName is needed because the extension form compiles to the same JVM signature, with the
     * receiver as its first parameter; toLocalContact's wrapper takes a Boolean, so its signature
     * does not clash and it needs no rename.
     */
    @JvmName("toFullContactOf")
    fun toFullContact(
        contact: ExtContactWithCollabColumnsDTO,
        getContactExtendedData: ((ContactDTO) -> ContactExtendedData)? = null
    ): Contact = contact.toFullContact(getContactExtendedData)

    /**
     * The mapping back is partial: phones, tags, notes and proposals are not written, and
     * ContactDTO fields not named in toContactDto, such as pendingAction, syncStatus, server_id
     * and firstActivityAt, take the constructor's defaults.
     */
    fun toContactDTO(contact: Contact, workspaceId: String?): ContactDTO = contact.toContactDto(workspaceId)

    /**
     * Fixed values: isPersonal is false and extendedData is empty. A non-null workspaceId overrides
     * the contact's own workspace.
     */
    fun Contact.toContactDto(workspaceId: String?): ContactDTO {
        return ContactDTO(
            uuid = this.uuid,
            name = this.name,
            suggestName = this.suggestName,
            jobTitle = this.jobTitle,
            suggestJobTitle = this.suggestJobTitle,
            company = this.company,
            suggestionCompany = this.suggestCompany,
            thumbnail = this.thumbnailUrl,
            isBigSpammer = this.isBigSpammer,
            spamReportCount = this.spamReportCount,
            country = this.geospace.country,
            region = this.geospace.region,
            attrsSpammer = this.isAttrSpammer,
            attrsNotShow = this.isAttrNotShow,
            isPersonal = false,
            extendedData = "",
            isArchived = this.isArchived,
            workspaceId = workspaceId ?: this.workspaceId,
            assignedToId = this.accessToken,
            updatedAt = this.updatedAt,
            createdAt = this.createdAt,
        )
    }
}
