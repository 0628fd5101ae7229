/*
 * Builds NoteSnapshot values from two note sources: contact-linked note rows, typed CONTACT, and
 * personal notes, typed PERSONAL. Each function is a direct field mapping and no state is shared
 * between calls.
 */
package unnamed

import ai.sync.calls.common.data.note.local.PersonalNoteDTO

object ContactNoteMapper {
    fun toContact(source: NoteWithContactDto): NoteSnapshot {
        // The contact uuid fills both calleeUuid and calleeUserUuid, the job title comes from
        // suggestName, the time zone is always empty, and a null name, suggestName, thumbnail or
        // content becomes an empty string.
        val snapshot = NoteSnapshot(
            uuid = source.uuid,
            calleeUuid = source.contactUuid,
            calleePhone = source.contactPhone,
            calleeEmail = source.contactEmail,
            calleeName = source.name.orEmpty(),
            calleeUserUuid = source.contactUuid,
            calleeTimeZoneId = "",
            calleeJobTitle = source.suggestName.orEmpty(),
            calleePhotoUrl = source.thumbnail.orEmpty(),
            content = source.content.orEmpty(),
            updatedAt = source.updatedAt,
            createdAt = source.createdAt,
            type = NoteType.CONTACT
        )
        // Logs the source row, not the built snapshot.
        log(LogCategory.CONTACTS) { "convert :: $source" }
        return snapshot
    }

    /**
     * Personal notes have no callee: calleeUuid is null and name, time zone and job title are
     * empty. Missing times become 0.
     */
    fun fromPersonalNote(source: PersonalNoteDTO): NoteSnapshot {
        return NoteSnapshot(
            uuid = source.uuid,
            calleeUuid = null,
            calleeName = "",
            calleeTimeZoneId = "",
            calleeJobTitle = "",
            content = source.text,
            updatedAt = source.updatedAt?.toLong() ?: 0L,
            createdAt = source.createdAt?.toLong() ?: 0L,
            type = NoteType.PERSONAL
        )
    }
}
