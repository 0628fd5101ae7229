package unnamed

/**
 * There is no else branch, so a new NoteType2 value fails to compile until it is mapped here.
 */
fun NoteItem.noteType(): NoteType = when (type) {
    NoteType2.CALL -> NoteType.CALL
    NoteType2.CONTACT -> NoteType.CONTACT
    NoteType2.PERSONAL -> NoteType.PERSONAL
}

// безопасно получаем relationId в зависимости от типа (только для CALL и CONTACT)
fun NoteItem.relationId(): String? {
    return when (this) {
        is CallNoteItem -> this.relationId                 // CallNoteItem имеет relationId
        is ContactNoteItem -> this.relationId              // ContactNoteItem имеет relationId
        else -> null
    }
}
