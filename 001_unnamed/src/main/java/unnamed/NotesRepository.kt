/*
 * Reactive contract for personal notes: a stream of all notes, one-shot get and create that return
 * the note, and Completable update and delete.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface NotesRepository {
    fun observeNotes(): Observable<List<PersonalNote>>
    fun getNote(uuid: String): Single<PersonalNote>
    fun createNote(content: String): Single<PersonalNote>
    fun updateNote(id: String, content: String): Completable
    fun deleteNote(noteId: String): Completable
}
