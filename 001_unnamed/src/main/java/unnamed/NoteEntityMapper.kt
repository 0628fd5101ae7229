/*
 * Converts a mixed list into contact notes, preferring notes already in it.
 */
package unnamed

class NoteEntityMapper {

    /**
     * If the input holds any ContactNote, only those are returned and stream items are ignored.
     * Otherwise, stream items whose item is a ContactNoteDC are converted through toFile. The
     * result is empty when neither is found.
     */
    fun filterFileEntities(uuidAndTypes: List<HasUuidAndType>): List<ContactNote> {
        val contactNotes = uuidAndTypes.filterIsInstance<ContactNote>()
        if (contactNotes.isNotEmpty()) {
            return contactNotes
        }

        val mappedItems = uuidAndTypes
            .filterIsInstance<StreamItemDc>()
            .mapNotNull {
                it.getItem() as? ContactNoteDC
            }
            .map { toFile(it) }

        if (mappedItems.isNotEmpty()) {
            return mappedItems
        }

        return emptyList()
    }

    fun toFile(note: ContactNoteDC) = TaskMapper2.toContactNote(note)
}
