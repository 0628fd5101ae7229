package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** Stores the notes written on contacts and marks them synced (ContactNoteRepositoryImpl). */
interface ContactNoteRepository {

    fun addNote(contactId: String, content: String): Single<ContactNote>

    fun getNotesByWorkspace(workspaceId: String): Single<List<ContactNote>>

    fun getNotesByContact(contactId: String): Single<List<ContactNote>>

    fun removeNotes(uuids: List<String>): Completable

    fun deleteNotes(uuids: List<String>): Completable

    fun observeNotesByContact(contactId: String): Observable<List<ContactNote>>

    fun updateNote(id: String, content: String?): Completable

    fun saveNotes(items: List<ContactNote>, workspaceId: String): Completable

    fun getNote(uuid: String): Single<ContactNote>

    fun getNoteByPhone(phone: String): Single<ContactNote>

    fun confirmSync(uuid: String): Completable
}
