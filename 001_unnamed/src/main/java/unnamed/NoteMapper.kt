/*
 * Converts notes between remote, local and domain forms, and builds submit payloads tied either to
 * a call or to a contact.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.note.local.NoteLocalDTO
import java.util.UUID

object NoteMapper {


    fun fromRemoteDto(source: NoteRemoteDTO): Note3 {
        return Note3(
                uuid = source.uuid ?: UUID.randomUUID().toString(),
                subject = source.subject,
                content = source.content,
                createdAt = source.createdAt?.let { intSecondsToMillis(it) },
                updatedAt = source.updatedAt?.let { intSecondsToMillis(it) },
                null,
        )
    }

    fun fromLocalDto(source: NoteLocalDTO): NoteSubmitRemoteDTO {
        return NoteSubmitRemoteDTO(
                uuid = source.uuid,
                subject = source.subject ?: "",
                content = source.content,
                participantKeys = ParticipantKeys.forCall(source.callUuid)
        )
    }

    fun toSubmitDtoForContact(contactId: String, source: Note3):NoteSubmitRemoteDTO{
        return NoteSubmitRemoteDTO(
                uuid = source.uuid ?: UUID.randomUUID().toString(),
                subject = source.subject ?: "",
                content = source.content,
                participantKeys=ParticipantKeys.forContact(contactId)
        )
    }
}
