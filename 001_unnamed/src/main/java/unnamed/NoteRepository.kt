/*
 * Generic contract for loading, deleting and editing a note's content by uuid, for any NoteItem
 * subtype.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface NoteRepository<Note : NoteItem> {
    fun loadNote(uuid: String): Single<Note>
    fun deleteNote(uuid: String): Completable
    fun updateNoteContent(uuid: String, content: String): Completable
}
