/*
 * In-memory task-note map where reading a note also removes it, so each saved note is returned
 * only once.
 */
package unnamed

class NoteStore : TaskNoteRepository {
    val notes = mutableMapOf<String, TaskNote>()

    override fun getTaskNote(taskId: String): TaskNote? {
        val note = notes[taskId]
        notes.remove(taskId)
        return note
    }

    override fun saveTaskNote(taskId: String, note: TaskNote) {
        notes[taskId] = note
    }
}
