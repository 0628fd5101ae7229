/*
 * Maps local contact database rows into Contact2 models. toContactModel first filters out removed
 * child rows. It then builds the base model with toContactLocalModel and fills phones, tags,
 * combined notes and proposals through copy. Calling toContactLocalModel alone leaves the phone,
 * task and note lists empty.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactLocalDTO

object ContactLocalMapper {

    @Suppress("ComplexMethod")
    fun toContactModel(source: ExtendedContactLocalDTO): Contact2 {
        // All later reads use filtered, never source.
        val filtered = source.filterRemoved()
        // Notes attached to each phone come first, followed by contact-level notes; both are
        // joined into the single notes list below.
        val noteLocals = filtered.phoneData.flatMap { it.notes.map { noteLocal -> NoteLocalMapper.toModel(noteLocal) } }
        val contactNotes = filtered.contactNotes.map { ContactNoteMapper.toModel(it) }

        // The tags list fills the tasks field of the model.
        return toContactLocalModel(filtered.contact)
            .copy(
                phones = filtered.phoneData.map { it.phone },
                tasks = filtered.tags.map { TagLocalMapper.toModel(it) },
                notes = noteLocals + contactNotes,
                proposals = filtered.proposals.map { PriceProposalMapper2.mapToModel(it) },
            )
    }

    fun toContactLocalModel(contact: ContactLocalDTO): Contact2 {
        // A null attrsSpammer or attrsNotShow becomes false. isDeleted is true only when
        // pendingAction equals "remove". Country and region are wrapped into one Geospace.
        return Contact2(
            uuid = contact.uuid,
            nameFromContacts = contact.name,
            suggestName = contact.suggestName,
            avatarUrl = contact.thumbnail,
            title = contact.jobTitle,
            suggestTitle = contact.suggestJobTitle,
            company = contact.company,
            companyOriginal = contact.suggestionCompany,
            isBigSpammer = contact.isBigSpammer,
            isPersonal = contact.isPersonal,
            spamReportCount = contact.spamReportCount,
            isAttrsSpammer = contact.attrsSpammer ?: false,
            preferredNotShowMark = contact.attrsNotShow ?: false,
            isArchived = contact.isArchived,
            hasMeetings = contact.hasMeetings,
            extendedData = contact.extendedData,
            geospace = Geospace(country = contact.country, region = contact.region),
            isDeleted = contact.pendingAction == "remove",
            phones = emptyList(),
            tasks = emptyList(),
            notes = emptyList(),
        )
    }
}
