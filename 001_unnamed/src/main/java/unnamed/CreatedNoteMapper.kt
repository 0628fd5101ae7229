/*
 * Rx Function that createNote applies to the inserted DTO, turning it into a domain note via
 * PersonalNoteMapper.
 */
package unnamed

import ai.sync.calls.common.data.note.local.PersonalNoteDTO
import io.reactivex.rxjava3.functions.Function

object CreatedNoteMapper : Function<PersonalNoteDTO, PersonalNote> {
    override fun apply(dto: PersonalNoteDTO): PersonalNote {
        return PersonalNoteMapper.toDomain(dto)
    }
}
