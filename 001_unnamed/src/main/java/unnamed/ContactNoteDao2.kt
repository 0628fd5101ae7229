/*
 * Declares the contact note storage contract on top of BaseDao: writes, lookups by uuid, contact,
 * phone or workspace, text search, and live streams. Methods returning Completable, Single or
 * Observable hand work back as Rx types, while deleteNotes, deleteNote, deleteAll and
 * getNoteStatus run directly when called.
 */
package unnamed

import ai.sync.calls.common.data.note.local.ContactNoteDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ContactNoteDao2 : BaseDao<ContactNoteDTO> {

    /**
     * Delegates straight to DaoHelper.upsertAll.
     */
    fun upsertNotes(notes: List<ContactNoteDTO>) {
        DaoHelper.upsertAll(this, notes)
    }

    /**
     * When updatedAt is omitted it is evaluated on each call, so updating several notes without
     * passing one gives each a separate timestamp.
     */
    fun updateContactNote(
        uuid: String,
        text: String,
        pendingAction: String,
        updatedBy: String,
        updatedAt: Long = currentTimeMillis()
    ): Completable

    fun deleteNotes(notesUuids: List<String>)

    fun removeNotesByIds(ids: List<String>): Completable

    /**
     * contactUuid is nullable here and in observeNotesForContact, so implementations must accept
     * null.
     */
    fun getNotesForContact(contactUuid: String?): Single<List<ContactNoteDTO>>

    fun getNotesByWorkspace(workspaceUuid: String): Single<List<ContactNoteDTO>>

    fun getNoteByUuid(uuid: String): Single<ContactNoteDTO>

    fun observeNotesForContact(contactUuid: String?): Observable<List<ContactNoteDTO>>

    fun getNoteStatus(uuid: String?): Int

    fun saveNote(contactNoteDTO: ContactNoteDTO): Completable

    fun deleteNote(uuid: String)

    /**
     * Unlike the contact-level queries, these workspace queries return NoteWithContactDto rows
     * that pair notes with contact data.
     */
    fun getNotes(limit: Int, workspaceId: String): Single<List<NoteWithContactDto>>

    fun observeNotes(limit: Int, workspaceId: String): Observable<List<NoteWithContactDto>>

    fun deleteAll()

    fun searchNotes(query: String, limit: Int, workspaceId: String): Single<List<NoteWithContactDto>>

    fun getNoteByPhone(phone: String): Single<ContactNoteDTO>

    fun observeNotesWithFilter(limit: Int, notShow: Boolean, workspaceId: String): Observable<List<NoteWithContactDto>>

    fun getNotesWithFilter(limit: Int, notShow: Boolean, workspaceId: String): Single<List<NoteWithContactDto>>
}
