/*
 * Drops notes whose pendingAction is "remove", keeping those with any other value or null.
 */
package unnamed

import ai.sync.calls.common.data.note.local.PersonalNoteDTO
import io.reactivex.rxjava3.functions.Function

object RemovedNoteFilter : Function<List<PersonalNoteDTO>,
        List<PersonalNoteDTO>> {
    override fun apply(list: List<PersonalNoteDTO>): List<PersonalNoteDTO> {
        return list.filter { it.pendingAction != "remove" }
    }
}
