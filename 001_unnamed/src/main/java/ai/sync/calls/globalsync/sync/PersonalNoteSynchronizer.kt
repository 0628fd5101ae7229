/*
 * Reads all locally stored personal notes, groups them by pending action and pushes them to the
 * server through the personal note API, then updates local rows to match. Control runs from sync
 * to syncAllNotes to syncNotes, which runs the create, update and remove stages one after another,
 * each starting only after the previous Single succeeds. Creates and updates go through
 * createNotesPaged, which converts DTOs page by page and calls upsertNotesRemote. Removes go
 * through removeNotesAsync, which calls deleteNote once per note.
 */
package ai.sync.calls.globalsync.sync

import ai.sync.calls.ErrorLogger
import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.common.data.note.local.PersonalNoteDTO
import ai.sync.calls.globalsync.SyncLogger
import android.content.Context
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException
import unnamed.PersonalNoteApi
import unnamed.PersonalNoteDao
import unnamed.PersonalNoteDc
import unnamed.PersonalNoteLocalMapper
import unnamed.PersonalNoteRemoteMapper
import unnamed.UserSessionStorage
import unnamed.WorkspaceSyncApi
import unnamed.allTrue
import unnamed.defaultIfEmptyResult
import unnamed.errorIfFalse
import unnamed.isSuccessful
import unnamed.mapObservableList
import unnamed.onErrorCompletableDefaults
import unnamed.retryCompletable
import unnamed.retrySingle
import unnamed.completableToBooleanSingle

class PersonalNoteSynchronizer(
    private val context: Context,
    private val noteDAO: PersonalNoteDao,
    private val personalNoteApi: PersonalNoteApi,
    private val userSettings: UserSessionStorage,
    private val database: AppDatabase
) : WorkspaceSyncApi {

    /**
     * workspaceId and params are ignored, so every call runs the same full sync over all notes.
     */
    override fun sync(workspaceId: String?, params: Any?): Completable {
        return syncAllNotes()
    }

    private fun syncAllNotes(): Completable {
        // The Boolean produced by syncNotes is passed to errorIfFalse with PersonalNotesSyncError,
        // and any error is logged by doOnError before that step.
        val syncOperation = noteDAO
            .getAllNotes()
            .doOnSubscribe { Log.d("PersonalNote", "SYNC: syncAllPersonalNotesChunked : SUBSCRIBE")
                SyncLogger.logDebug("PersonalNote", "Starting personal notes sync") }
            .doOnSuccess {
                Log.d("PersonalNote", "SYNC: syncAllPersonalNotesChunked : count = ${it.size}")
                SyncLogger.logItems("PersonalNote", "Unsynced notes", it.size, "found") }
            .flatMap { syncNotes(it) }
            .doOnSuccess { Log.d("PersonalNote", "SYNC: syncAllPersonalNotesChunked: done")
                SyncLogger.logDebug("PersonalNote", "Personal notes sync completed") }
            .doOnError { error -> SyncLogger.logError("PersonalNote", "Personal notes sync FAILED", error) }
            .errorIfFalse(PersonalNotesSyncError)

        return syncOperation
    }

    /**
     * The login check runs inside the flatMap, so it happens after the notes are loaded. When the
     * user is not syncing, the result is UserNotLoggedInError. An empty list returns true without
     * any network call.
     */
    private fun syncNotes(notes: List<PersonalNoteDTO>): Single<Boolean> = if (userSettings.isSyncing.not()) {
        SyncLogger.logSkipped("PersonalNote", "User not logged in")
        Single.error(UserNotLoggedInError)
    } else if (notes.isEmpty()) {
        SyncLogger.logDebug("PersonalNote", "No notes to sync")
        Single.just(true)
    } else {
        Single.fromCallable {
            val uploadNotes = ArrayList<PersonalNoteDTO>()
            val updateNotes = ArrayList<PersonalNoteDTO>()
            val removeNotes = ArrayList<PersonalNoteDTO>()
            // A note whose pendingAction is anything other than the three handled values,
            // including null, is dropped. For example, two "create", one "update" and one null
            // give group sizes 2, 1 and 0.
            for (note in notes) {
                when (note.pendingAction) {
                    "create" -> uploadNotes.add(note)
                    "update" -> updateNotes.add(note)
                    "remove" -> removeNotes.add(note)
                    else -> {}
                }
            }
            Triple(uploadNotes, updateNotes, removeNotes)
        }.doOnSuccess { groups ->
            Log.d("PersonalNote", "SYNC: processNotes create= ${groups.first.size} & update= ${groups.second.size} & remove= ${groups.third.size}")
            SyncLogger.logDebug("PersonalNote", "Notes to sync: create=${groups.first.size}, update=${groups.second.size}, remove=${groups.third.size}")
        }.flatMap { (creates, updates, removes) ->
            // Updates are uploaded through the same paged upsert as new notes
            createNotesPaged(creates).doOnSuccess {
                Log.d("PersonalNote", "SYNC: upsertNotesPaged create done")
                SyncLogger.logItems("PersonalNote", "Notes created", creates.size, "synced")
            }.doOnError { error -> SyncLogger.logError("PersonalNote", "Failed to create notes", error) }.flatMap {
                createNotesPaged(updates)
            }.doOnSuccess {
                Log.d("PersonalNote", "SYNC: upsertNotesPaged update done")
                SyncLogger.logItems("PersonalNote", "Notes updated", updates.size, "synced")
            }.doOnError { error -> SyncLogger.logError("PersonalNote", "Failed to update notes", error) }.flatMap {
                removeNotesAsync(removes)
            }.doOnSuccess {
                Log.d("PersonalNote", "SYNC: removeTasks done")
                SyncLogger.logItems("PersonalNote", "Notes removed", removes.size, "synced")
            }.doOnError { error -> SyncLogger.logError("PersonalNote", "Failed to remove notes", error) }
        }
    }

    /**
     * An empty response completes without touching the database. Only entries that are successful
     * and carry a result are handled. Each result is converted back to a DTO to obtain its uuid
     * for markForDeletion. All marks for one response run in a single transaction.
     */
    private fun upsertNotesRemote(notes: List<PersonalNoteDc>): Completable =
        personalNoteApi.upsertNotes(userSettings.email, notes).flatMapCompletable { response ->
            if (response.isNotEmpty()) {
                Completable.fromAction {
                    database.runInTransaction {
                        response.forEach { noteResponse ->
                            if (noteResponse.isSuccessful && noteResponse.result != null) {
                                val dto = convertToDto(noteResponse.result!!)
                                noteDAO.markForDeletion(dto.uuid)
                            }
                        }
                    }
                }
            } else {
                Completable.complete()
            }
        }

    private fun deleteNote(note: PersonalNoteDTO): Single<Boolean> {
        // The email is read at subscription time, and a null email becomes an empty string.
        return Single.fromCallable { userSettings.email.orEmpty() }
            .flatMapCompletable { email ->
                personalNoteApi
                    .deleteNote(note.uuid, email)
                    // A note the server rejects as missing or invalid is treated as already removed
                    .onErrorResumeNext {
                        // With 404 or 400 the flow continues to the local delete. Any other error
                        // skips the local delete and reaches doOnError.
                        if (it is HttpException && (it.code() == 404 || it.code() == 400)) Completable.complete()
                        else Completable.error(it)
                    }
            }
            .andThen(
                Completable
                    .fromAction { deleteNoteLocal(note) }
            )
            .doOnComplete {
                logDeleteDone()
            }
            .doOnError { error ->
                ErrorLogger.logError("NOTE", "Remove personal note error", error)
            }
            .completableToBooleanSingle()
    }

    private fun logDeleteDone() {
        ErrorLogger.logDebug("PersonalNote", "removeNote DONE ")
    }

    private fun deleteNoteLocal(note: PersonalNoteDTO) {
        ErrorLogger.logDebug("PersonalNote", "removeNote")
        noteDAO.deleteNoteByUuid(note.uuid)
    }

    /**
     * Notes are split into pages with chunked. For example, 600 notes give pages of 250, 250 and
     * 100, while an empty list gives no pages. Each page's results are collected by toList and
     * combined with allTrue.
     */
    private fun createNotesPaged(notes: List<PersonalNoteDTO>): Single<Boolean> {
        // Notes are uploaded in pages of 250
        return Single.fromCallable { notes.chunked(250) }.toObservable().flatMapIterable { it }.mapObservableList {
            convertToEntity(it)
        }.flatMapSingle { entities ->
            if (entities.isNotEmpty()) {
                // Each page's upsert passes through onErrorCompletableDefaults and then
                // retryCompletable(2) before it is turned into a Boolean. Because flatMapSingle
                // subscribes to each page as it arrives, pages do not wait for earlier ones to
                // finish.
                upsertNotesRemote(entities)
                    .doOnSubscribe { Log.d("PersonalNote", "createNotesPaged CREATE page: ${entities.size}") }
                    .onErrorCompletableDefaults()
                    .retryCompletable(2)
                    .completableToBooleanSingle()
            } else {
                Single.just(true)
            }
        }.toList().allTrue().doOnSuccess {
            Log.d("PersonalNote", "SYNC: createTasksPaged ALL DONE")
        }
    }

    /**
     * Each delete is retried with retrySingle(2), and a remaining error becomes false. One failing
     * note therefore does not stop the others, and allTrue combines every note's result.
     */
    private fun removeNotesAsync(notes: List<PersonalNoteDTO>): Single<Boolean> = Observable.fromIterable(notes).flatMapSingle { note ->
        deleteNote(note).doOnSubscribe {
            Log.d("PersonalNote", "SYNC: removeNotes REMOVE : $note")
        }.defaultIfEmptyResult(true).retrySingle(2).onErrorReturn { false }
    }.toList().allTrue()

    /**
     * These are singleton exceptions, so every throw reuses the same instance.
     */
    object PersonalNotesSyncError : Exception()

    object UserNotLoggedInError : Exception()

    companion object {
        // Both conversions pass through the domain model: local to domain to remote here, and
        // remote to domain to local in convertToDto.
        private fun convertToEntity(note: PersonalNoteDTO): PersonalNoteDc =
            PersonalNoteRemoteMapper.toRemote(PersonalNoteLocalMapper.toDomain(note))

        private fun convertToDto(note: PersonalNoteDc): PersonalNoteDTO =
            PersonalNoteLocalMapper.fromDomain(PersonalNoteRemoteMapper.toDomain(note))
    }
}
