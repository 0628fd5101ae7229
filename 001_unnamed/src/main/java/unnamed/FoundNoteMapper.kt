/*
 * Rx Function that getNote applies to the DTO found for a uuid, turning it into a domain note via
 * PersonalNoteMapper.
 */
package unnamed

import ai.sync.calls.common.data.note.local.PersonalNoteDTO
import io.reactivex.rxjava3.functions.Function

object FoundNoteMapper : Function<PersonalNoteDTO, PersonalNote> {
    override fun apply(dto: PersonalNoteDTO): PersonalNote {
        return PersonalNoteMapper.toDomain(dto)
    }
}
