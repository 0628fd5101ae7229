/*
 * Stores contact notes through a DAO, and marks each row with a pending sync action: "create",
 * "update" or "remove". Every read turns DTOs into domain notes through the mapper. The
 * per-contact reads drop rows marked "remove", so a removed note vanishes before it is synced. New
 * notes and edits record the profile email as the author. Bulk saves and deletes are split into
 * chunks of 989 uuids, and deleteNotes runs all of its chunks inside one database.runInTransaction
 * call.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.common.data.note.local.ContactNoteDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.security.InvalidParameterException
import unnamed.LogCategory.NOTE

class ContactNoteRepositoryImpl(
    private val database: AppDatabase,
    private val contactNoteDao: ContactNoteDao2,
    private val mapper: ContactNoteMapper4,
    private val userSettings: UserSessionStorage,
    private val workspaceManager: WorkspacePrefs,
) : ContactNoteRepository {

    /**
     * Blank content, whether empty or whitespace only, fails at once with
     * InvalidParameterException and never reaches the DAO. Otherwise a new DTO with a fresh uuid
     * and pendingAction "create" is saved, and that same DTO is emitted as a domain note.
     */
    override fun addNote(contactId: String, content: String): Single<ContactNote> =
        if (content.isBlank()) Single.error(InvalidParameterException("Empty content"))
        else {
            Logger.debug(NOTE, ::addNotePrefix)
            // One time reading fills both createdAt and updatedAt, so a new note starts with the
            // two equal.
            val currentTime = currentTimeMillis()
            // createdBy and updatedBy both come from the profile email, which becomes "" when
            // absent. workspaceId is the currently active workspace, not an argument.
            val noteDTO = ContactNoteDTO(
                uuid = generateUuid(),
                contactUuid = contactId,
                content = content,
                createdAt = currentTime,
                updatedAt = currentTime,
                pendingAction = "create",
                createdBy = getUserId(),
                updatedBy = getUserId(),
                workspaceId = getWorkspaceId()
            )
            // toSingleDefault emits the DTO only after saveNote completes, and a save error fails
            // the Single instead.
            contactNoteDao.saveNote(noteDTO)
                .toSingleDefault(noteDTO)
                .map(ContactNoteRepositoryImpl.DtoToNoteMapper(mapper))
        }

    /**
     * Unlike the per-contact reads, this one keeps rows whose pendingAction is "remove".
     */
    override fun getNotesByWorkspace(workspaceId: String): Single<List<ContactNote>> =
        contactNoteDao.getNotesByWorkspace(workspaceId).mapSingleList { mapper.toDomain(it) }

    override fun getNotesByContact(contactId: String): Single<List<ContactNote>> =
        contactNoteDao.getNotesForContact(contactId)
            .map { it.filter { it.pendingAction != "remove" } }
            .mapSingleList { mapper.toDomain(it)  }

    /**
     * For example, 2000 uuids become chunks of 989, 989 and 22, each passed to removeNotesByIds.
     * An empty list yields no chunks and completes at once. Unlike deleteNotes, the chunks share
     * no transaction.
     */
    override fun removeNotes(uuids: List<String>): Completable =
        Observable.fromIterable(uuids.chunked(989))
            .flatMapCompletable(DeleteNotesByUuidsFunction(contactNoteDao))

    /**
     * Nothing runs until subscription. All chunks are deleted inside one runInTransaction call.
     */
    override fun deleteNotes(uuids: List<String>): Completable =
        Completable.fromCallable { deleteInTransaction(uuids) }

    /**
     * Re-filters and re-maps the whole list every time the DAO observable emits.
     */
    override fun observeNotesByContact(contactId: String): Observable<List<ContactNote>> =
        contactNoteDao.observeNotesForContact(contactId)
            .map { it.filter { it.pendingAction != "remove" } }
            .mapObservableList { mapper.toDomain(it) }

    /**
     * Reads the stored row first. A note still pending "create" or "remove" keeps that action, so
     * a note that was created and then edited before sync stays "create". Any other action,
     * including null, becomes "update". Null content is stored as "".
     */
    override fun updateNote(id: String, content: String?): Completable =
        contactNoteDao.getNoteByUuid(id)//get latest status
            .flatMapCompletable { note ->
                if (note.pendingAction == "create" || note.pendingAction == "remove")
                    contactNoteDao.updateContactNote(
                        uuid = note.uuid,
                        text = content ?: "",
                        pendingAction = note.pendingAction!!,
                        updatedBy = getUserId()
                    )
                else
                    contactNoteDao.updateContactNote(
                        uuid = note.uuid,
                        text = content ?: "",
                        pendingAction = "update",
                        updatedBy = getUserId()
                    )
            }

    /**
     * Each note is mapped with the given workspaceId and upserted in chunks of 989 when the
     * Completable is subscribed.
     */
    override fun saveNotes(
        items: List<ContactNote>,
        workspaceId: String
    ): Completable =
        Completable.fromAction { saveBatched(items, workspaceId) }

    override fun getNote(uuid: String): Single<ContactNote> =
        contactNoteDao.getNoteByUuid(uuid).map(LoadNoteMapper(mapper))

    override fun getNoteByPhone(phone: String): Single<ContactNote> {
        return contactNoteDao.getNoteByPhone(phone).map(PhoneNoteMapper(mapper))
    }

    /**
     * Re-reads the row, then acts on its current pendingAction inside fromAction.
     */
    override fun confirmSync(uuid: String): Completable =
        contactNoteDao.getNoteByUuid(uuid).flatMapCompletable { dto ->
            Completable.fromAction {
                // Every action other than "remove", including null, takes this branch.
                if(dto.pendingAction != "remove") {
                    contactNoteDao.getNoteStatus(uuid)
                } else {
                    // A pending "remove" deletes the local row.
                    contactNoteDao.deleteNote(uuid)
                }
            }
        }

    /**
     * The user id is the profile email, or "" when it is null.
     */
    private fun getUserId() = userSettings.profileEmail.orEmpty()
    private fun getWorkspaceId() =
        WorkspaceUtils.currentActiveWorkspaceId(workspaceManager)

    companion object {
        private fun addNotePrefix() = "addContactNote "

        private fun ContactNoteRepositoryImpl.saveBatched(
            list: List<ContactNote>,
            workspaceId: String
        ) {
            list.map { mapper.toDto(it, workspaceId) }
                .chunked(989)
                .forEach { chunk -> contactNoteDao.upsertNotes(chunk) }
        }

        private fun ContactNoteRepositoryImpl.deleteBatched(list: List<String>) {
            list.chunked(989)
                .forEach { chunk -> contactNoteDao.deleteNotes(chunk) }
        }


        private fun ContactNoteRepositoryImpl.deleteInTransaction(uuids: List<String>) {
            // Perform delete in a transaction
            database.runInTransaction {
                deleteBatched(uuids)
            }
        }
    }
    class DtoToNoteMapper(private val mapper: ContactNoteMapper4) : Function<ContactNoteDTO, ContactNote> {
        override fun apply(noteDTO: ContactNoteDTO): ContactNote = mapper.toDomain(noteDTO)
    }
    class DeleteNotesByUuidsFunction(private val contactNoteDao: ContactNoteDao2) : Function<List<String>, Completable> {
        override fun apply(uuids: List<String>): Completable = contactNoteDao.removeNotesByIds(uuids)
    }

    class LoadNoteMapper(private val mapper: ContactNoteMapper4) :
        Function<ContactNoteDTO, ContactNote> {
        override fun apply(dto: ContactNoteDTO) = mapper.toDomain(dto)
    }

    class PhoneNoteMapper(private val mapper: ContactNoteMapper4) :
        Function<ContactNoteDTO, ContactNote> {
        override fun apply(dto: ContactNoteDTO) = mapper.toDomain(dto)
    }
}
