/*
 * Pairs a contact UUID and phone number with its local notes, and can return a copy without notes
 * marked for removal.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.note.local.NoteLocalDTO

data class ContactNumbersWithNotesDTO(
    var contactUuid: String,
    var phone: String,
    var notes: List<NoteLocalDTO>
) {

    fun withoutRemovedNotes(): ContactNumbersWithNotesDTO =
        copy(notes = notes.filter { it.pendingAction != "remove" })

}
