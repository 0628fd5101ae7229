/*
 * Copies a contact note's five fields, in order, into a ContactNoteItem.
 */
package unnamed

class NoteMapper3 {

    fun toEntity(note: ContactNote) = ContactNoteItem(
        note.uuid,
        note.contactUuid,
        note.content,
        note.createdAt,
        note.updatedAt,
    )
}
