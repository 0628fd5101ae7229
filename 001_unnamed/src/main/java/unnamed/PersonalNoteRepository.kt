/*
 * Exposes personal notes from PersonalNoteDao as domain objects and records a pending action on
 * each change. Reads drop notes marked "remove" and map DTOs through the small mapper objects.
 * Writes look up the note first and pick the DAO call or the new pendingAction from its current
 * one.
 */
package unnamed

import ai.sync.calls.common.data.note.local.PersonalNoteDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.security.InvalidParameterException
import java.util.UUID

class PersonalNoteRepository(
    private val noteDao: PersonalNoteDao,
) : NotesRepository {

    override fun observeNotes(): Observable<List<PersonalNote>> {
        return noteDao.observeNotes()
            .map(RemovedNoteFilter)
            .map(NoteListMapper)
    }

    override fun getNote(uuid: String): Single<PersonalNote> {
        return noteDao.getNoteByUuid(uuid).map(FoundNoteMapper)
    }

    override fun deleteNote(uuid: String): Completable {
        return noteDao.getNoteByUuid(uuid).flatMapCompletable { noteDto ->
            Completable.fromAction {
                // A note still pending "create" takes deleteNoteByUuidNoRx; any other state goes
                // through deleteNoteByUuid.
                if (noteDto.pendingAction != "create") {
                    noteDao.deleteNoteByUuid(uuid)
                } else {
                    noteDao.deleteNoteByUuidNoRx(uuid)
                }
            }
        }
    }

    override fun updateNote(id: String, content: String): Completable {
        return noteDao.getNoteByUuid(id).flatMapCompletable { noteDto ->
            val pendingAction = if (noteDto.pendingAction != "create" &&
                noteDto.pendingAction != "remove"
            ) {
                "update"
            } else {
                noteDto.pendingAction!!
            }
            noteDao.updateNoteText(noteDto.uuid, content ?: "", pendingAction, currentUnixSeconds().toLong())
        }
    }

    override fun createNote(content: String): Single<PersonalNote> {
        // Empty or whitespace-only content fails the Single before the DAO is touched.
        if (content.isBlank()) return Single.error(InvalidParameterException("Empty content"))

        val now = currentUnixSeconds()
        val dto = PersonalNoteDTO(
            uuid = UUID.randomUUID().toString(),
            text = content,
            createdAt = now,
            updatedAt = now,
            pendingAction = "create",
        )
        // Emits the same DTO once the insert completes; createdAt and updatedAt share one
        // timestamp.
        return noteDao.insertNote(dto).toSingleDefault(dto)
            .map(CreatedNoteMapper)
    }

    fun countNotes(workspaceId: String, startDate: Long): Observable<Int> {
        return noteDao.observeNoteCount(workspaceId, startDate)
    }
}
