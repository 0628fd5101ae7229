/*
 * Copies every field of a stored ContactNoteDTO one-for-one into a ContactNote, with no conversion
 * or defaults.
 */
package unnamed

import ai.sync.calls.common.data.note.local.ContactNoteDTO

object ContactNoteMapper2 {

    fun toContactNoteModel(dto: ContactNoteDTO): ContactNote = ContactNote(
        uuid = dto.uuid,
        content = dto.content,
        contactUuid = dto.contactUuid,
        updatedAt = dto.updatedAt,
        createdAt = dto.createdAt,
        createdBy = dto.createdBy,
        updatedBy = dto.updatedBy,
        syncStatus = dto.syncStatus
    )
}
