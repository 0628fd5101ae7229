/*
 * Declares the personal note store's queries and writes. Most of them return RxJava Observable,
 * Single or Completable, and a few NoRx variants run blocking. The one default method,
 * insertProposals, sends a list through the blocking insert one note at a time. It keeps going
 * after a failure by logging the failed note and moving to the next.
 */
package unnamed

import ai.sync.calls.common.data.note.local.PersonalNoteDTO
import ai.sync.calls.logging.ErrorLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface PersonalNoteDao2 {

    fun observeNotes(): Observable<List<PersonalNoteDTO>>

    fun getNoteByUuid(uuid: String): Single<PersonalNoteDTO>

    fun searchNotes(query: String, limit: Int): Single<List<PersonalNoteDTO>>

    fun updateNoteText(uuid: String, text: String, pendingAction: String, updatedAtMills: Long): Completable

    fun insertNoteNoRx(note: PersonalNoteDTO): Long

    fun insertProposals(notes: List<PersonalNoteDTO>) {
        notes.forEach {
            try {
                // isInterrupted leaves the interrupt flag set, and return@forEach only leaves the
                // current lambda, so after an interrupt every remaining note is skipped.
                if (Thread.currentThread().isInterrupted) {
                    return@forEach
                }
                insertNoteNoRx(it)
            } catch (e: Exception) {
                CrashReporter.log("NoteDAO: insert proposal Error: $e")
                CrashReporter.recordException(e)
                ErrorLogger.instance.logWarning(
                    "ERROR",
                    "Unable to add personal note: $it $e",
                )
            }
        }
    }

    fun insertNote(personalNoteDTO: PersonalNoteDTO): Completable

    fun deleteNoteByUuid(uuid: String)

    fun markForDeletion(uuid: String)

    fun deleteNoteByUuidNoRx(uuid: String): Int

    fun observeNoteCount(workspaceId: String, startDate: Long): Observable<Int>

    fun deleteAll()

    fun getAllNotes(): Single<List<PersonalNoteDTO>>
}
