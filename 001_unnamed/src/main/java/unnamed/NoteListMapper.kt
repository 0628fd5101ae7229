/*
 * Maps each note DTO to a domain note via PersonalNoteMapper, keeping list order.
 */
package unnamed

import ai.sync.calls.common.data.note.local.PersonalNoteDTO
import io.reactivex.rxjava3.functions.Function

object NoteListMapper : Function<List<PersonalNoteDTO>, List<PersonalNote>> {
    override fun apply(dtos: List<PersonalNoteDTO>): List<PersonalNote> {
        return dtos.map { PersonalNoteMapper.toDomain(it) }
    }
}
