/*
 * Single-method fun interface, so a lambda taking a note uuid can implement it.
 */
package unnamed

fun interface NoteDeleter {

    fun deleteNote(noteUuid: String)
}
