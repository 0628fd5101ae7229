package unnamed

/**
 * The note list's name for NoteType.
 */
typealias NoteType2 = NoteType
