package unnamed

/** Where a note list shows: its own screen (expanded, no header) or a card of the contact page. */
enum class NoteListType {
    NOTE_LIST,
    CONTACT_DETAILS
}
