package unnamed

/**
 * What a note belongs to: a call, a contact, or the user alone (PERSONAL). Stored and passed by
 * name.
 */
enum class NoteType {
    CALL,
    CONTACT,
    PERSONAL,
}
