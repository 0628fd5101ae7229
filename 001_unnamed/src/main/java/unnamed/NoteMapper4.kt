package unnamed

import unnamed.ContactNoteConverter.mapToContactNote
import unnamed.ContactNoteConverter.toNoteDc

/**
 * Wraps the ContactNoteConverter extensions. The list mapping keeps the input order.
 */
class ContactNoteMapper {

    fun toContactNote(note: ContactNoteDC): ContactNote = note.mapToContactNote()

    fun toContactNoteDc(note: ContactNote) = note.toNoteDc()

    fun toContactNoteDcList(items: List<ContactNote>) = items.map { toContactNoteDc(it) }
}
