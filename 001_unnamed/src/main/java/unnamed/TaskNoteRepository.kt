/*
 * Reads and saves a task note keyed by its task id.
 */
package unnamed

interface TaskNoteRepository {
    fun getTaskNote(taskId: String): TaskNote?
    fun saveTaskNote(taskId: String, note: TaskNote)
}
