/*
 * Contract between the note list screen and its state holder: the LiveData streams the fragment
 * observes, plus the commands it calls to expand, collapse, add and edit notes.
 */
package ai.sync.calls.note.list

import androidx.lifecycle.LiveData
import unnamed.NoteArgs
import unnamed.NoteItem

interface NoteListViewModel {
    val getNotesState: LiveData<NotesUpdate>
    val seeAllVisible: LiveData<Boolean>
    val noteEditEvents: LiveData<NoteItem>
    val noteCreateEvents: LiveData<NoteArgs>
    val getCollapsedCount: Int
    val contactLinked: LiveData<Boolean>
    val emptyVisible: LiveData<Boolean>
    val getAddNoteVisible: LiveData<Boolean>
    val loaded: LiveData<Boolean>
    val getSeeAllToggle: LiveData<Boolean>

    fun expandNotes()
    fun collapseNotes()
    fun onAddNote()
    fun editNote(note: NoteItem)

    /**
     * count is the full number of notes, while items may hold fewer.
     */
    class NotesUpdate(val count: Int, val items: List<NoteItem>)
}
