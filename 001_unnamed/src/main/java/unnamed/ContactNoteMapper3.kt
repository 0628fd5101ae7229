/*
 * Converts contact notes between ContactNoteDTO and Note3, changing timestamps with
 * intSecondsToMillisOrNull and millisToSeconds; pendingAction is set to null both ways.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.note.local.ContactNoteDTO
import java.util.UUID

object ContactNoteMapper3 {

    fun toNote(source: ContactNoteDTO): Note3 = Note3(
        uuid = source.uuid,
        subject = source.subject,
        content = source.content,
        createdAt = source.createdAt.intSecondsToMillisOrNull(),
        updatedAt = source.updatedAt.intSecondsToMillisOrNull(),
        pendingAction = null
    )

    /**
     * A Note3 without a uuid gets a fresh random UUID, so two calls for the same such note give
     * different ids.
     */
    fun toContactNoteDto(
        contactId: String,
        source: Note3
    ): ContactNoteDTO = ContactNoteDTO(
        uuid = source.uuid ?: UUID.randomUUID().toString(),
        contactUuid = contactId,
        subject = source.subject,
        content = source.content,
        createdAt = source.createdAt?.millisToSeconds(),
        updatedAt = source.updatedAt?.millisToSeconds(),
        pendingAction = null,
    )
}
