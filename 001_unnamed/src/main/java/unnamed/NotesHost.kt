package unnamed

import io.reactivex.rxjava3.core.Observable

/** What the personal notes screen reads from its view model. */
interface NotesHost {
    /** The user's personal notes as list items. */
    val userNotes: Observable<List<PersonalNoteItem2>>

    /** Pull-to-refresh: asks for a sync, which brings the notes up to date. */
    fun refresh()
}
