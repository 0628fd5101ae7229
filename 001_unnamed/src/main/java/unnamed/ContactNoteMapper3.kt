package unnamed

import ai.sync.calls.stream.migration.database.dao.note.local.ContactNoteDTO
import java.util.UUID

object ContactNoteMapper3 {

    fun toNote(source: ContactNoteDTO): Note = Note(
        uuid = source.uuid,
        subject = source.subject,
        content = source.content,
        createdAt = source.createdAt.intSecondsToMillisOrNull(),
        updatedAt = source.updatedAt.intSecondsToMillisOrNull(),
        expenseId = null,
        type = null
    )

    fun toContactNoteDto(
        contactId: String,
        source: Note
    ): ContactNoteDTO = ContactNoteDTO(
        uuid = source.uuid ?: UUID.randomUUID().toString(),
        contactId = contactId,
        subject = source.subject,
        content = source.content,
        createdAt = source.createdAt.millisToSecondsOrNull(),
        updatedAt = source.updatedAt.millisToSecondsOrNull(),
        pinned = null,
    )
}
