package unnamed

import ai.sync.calls.common.data.note.local.PersonalNoteDTO

/**
 * The stored personal note (Room row) and the domain note, both ways; the field rules are
 * PersonalNoteMapper's.
 */
object PersonalNoteLocalMapper {

    fun toDomain(dto: PersonalNoteDTO): PersonalNote = PersonalNoteMapper.toDomain(dto)

    fun fromDomain(note: PersonalNote): PersonalNoteDTO = PersonalNoteMapper.toDto(note)
}
