/*
 * Converts personal notes between the local DTO and the domain entity, mapping the DTO's text to
 * content.
 */
package unnamed

import ai.sync.calls.common.data.note.local.PersonalNoteDTO

object PersonalNoteMapper {

    fun toDomain(source: PersonalNoteDTO): NoteEntity {
        return NoteEntity(
            uuid = source.uuid,
            content = source.text,
            createdAt = source.createdAt,
            updatedAt = source.updatedAt
        )
    }

    fun toDto(source: NoteEntity): PersonalNoteDTO {
        // A null content becomes an empty string; the third argument is always 0 and the last is
        // always null.
        return PersonalNoteDTO(
            source.uuid,
            source.content ?: "",
            0,
            source.updatedAt,
            source.createdAt,
            null
        )
    }
}
