package ai.sync.fullreport.person_details.abstractions

/**
 * Notes router.
 */
interface INotesRouter {

    /**
     * Show add note screen.
     * @param attendeeID id of attendee to add note.
     */
    fun showAddNoteScreen(attendeeID: String)

    /**
     * Show all notes for attendee.
     * @param attendeeID id of attendee to show notes.
     */
    fun showAllNotes(attendeeID: String)

    /**
     * Show note details.
     * @param noteID unique identifier of note.
     */
    fun openNote(noteID: Long)
}
