package unnamed

/**
 * Wraps TaskMapper2's note conversions. The list mapping keeps the input order.
 */
class NoteMapper4 {

    fun toContactNote(note: ContactNoteDC): ContactNote = TaskMapper2.toContactNote(note)

    fun toContactNoteDc(note: ContactNote) = TaskMapper2.toContactNoteDC(note)

    fun toContactNoteDcList(items: List<ContactNote>) = items.map { toContactNoteDc(it) }
}
