/*
 * Pushes locally stored notes to the notes API and deletes each local row once the server has
 * accepted it. syncAllNotes loads every note from the DAO, and syncNotes splits them into removals
 * and the rest. Upserts then run page by page, and removals run note by note afterwards, with each
 * step folding its outcome into one Boolean. Upsert replies are applied inside a database
 * transaction, and a false overall result becomes NotesSyncError. Every API call carries the
 * session email, and nothing is sent unless the session storage reports syncing.
 */
package ai.sync.calls.stream.migration.network.syncronizer.callnote

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.stream.migration.database.dao.note.local.NoteLocalDTO
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import unnamed.NoteDao
import unnamed.NoteMapper
import unnamed.NoteSubmitRemoteDTO
import unnamed.NotesApi
import unnamed.UserSessionStorage
import unnamed.allTrue
import unnamed.completableToBooleanSingle
import unnamed.errorIfFalse
import unnamed.ignoreNotFoundErrors
import unnamed.isSuccess
import unnamed.mapObservableList
import unnamed.onErrorCompletableDefaults
import unnamed.retryCompletable
import unnamed.retrySingle
import unnamed.onErrorSingleDefaults

class CallNoteSynchronizer(
    private val noteDao: NoteDao,
    private val userSettings: UserSessionStorage,
    private val database: AppDatabase,
    private val noteApi: NotesApi
) {
    /**
     * Singleton errors: syncAllNotesChunked raises NotesSyncError for a false outcome, and
     * syncNotes raises UserNotLoggedInError when syncing is off.
     */
    object NotesSyncError : Exception()
    object UserNotLoggedInError : Exception()

    companion object {
        private fun NoteLocalDTO.toRemoteNote() = NoteMapper.fromLocalDto(this)
    }

    /**
     * Deletes one note on the server, with a not-found reply passed to ignoreNotFoundErrors, and
     * only then drops the local row; if the remote delete errors, andThen never runs, so the row
     * stays for the next sync.
     */
    private fun syncNote(note: NoteLocalDTO): Single<Boolean> =
        noteApi
            .deleteNote(note.uuid, userSettings.email)
            .ignoreNotFoundErrors()
            .andThen(
                Completable.fromRunnable {
                    // Removal uses the note's uuid, the same key sent to deleteNote.
                    noteDao.remove(note.uuid)
                }
            )
            .completableToBooleanSingle()

    private fun syncNotes(notes: List<NoteLocalDTO>): Single<Boolean> {
        // This check comes before the empty-list shortcut, so an empty list still fails when
        // syncing is off.
        if (!userSettings.isSyncing) {
            return Single.error(UserNotLoggedInError)
        }
        if (notes.isEmpty()) {
            return Single.just(true)
        }
        return Single
            .fromCallable {
                val createList = ArrayList<NoteLocalDTO>()
                val updateList = ArrayList<NoteLocalDTO>()
                val removeList = ArrayList<NoteLocalDTO>()
                // Only removals are split out; every other note is upserted as an update
                notes.forEach { note ->
                    if (note.pendingAction == "remove") {
                        removeList.add(note)
                    } else {
                        updateList.add(note)
                    }
                }
                // The Triple order matches the destructuring below: the create, update and remove
                // passes run one after another, and the result is true only when all three passes
                // return true.
                Triple(createList, updateList, removeList)
            }
            // For logging
            .doOnSuccess {
                Log.d("Notes","SYNC: processNotes create= ${it.first.size} & update= ${it.second.size} & remove= ${it.third.size}")
            }
            .flatMap { (createList, updateList, removeList) ->
                // create
                upsertNotesPaged(createList)
                    .doOnSuccess { Log.d("Notes","SYNC: upsertNotesPaged create done") }
                    // update
                    .flatMap { created -> upsertNotesPaged(updateList).map { updated -> created && updated } }
                    .doOnSuccess {
                        Log.d("Notes","SYNC: upsertNotesPaged update done")
                    }
                    // remove
                    .flatMap { upserted -> removeNotes(removeList).map { removed -> upserted && removed } }
                    .doOnSuccess { Log.d("Notes","SYNC: removeNotes done") }
            }
    }

    /**
     * Runs syncNote for each removal through flatMapSingle, with default error handling and two
     * retries. A note that still fails yields false instead of an error, so one failing note does
     * not cancel the others; the collected Booleans are then combined by allTrue.
     */
    private fun removeNotes(notes: List<NoteLocalDTO>): Single<Boolean> =
        Observable
            .fromIterable(notes)
            .flatMapSingle { dto ->
                syncNote(dto)
                    .doOnSubscribe { Log.d("Notes","SYNC: removeNotes REMOVE : $dto") }
                    .onErrorSingleDefaults()
                    .retrySingle(2)
                    .onErrorReturn { false }
            }
            .toList()
            .allTrue()

    fun syncAllNotes(): Completable = syncAllNotesChunked()

    /**
     * The DAO query feeds the whole note list to syncNotes. errorIfFalse turns a false outcome
     * into NotesSyncError, while errors such as UserNotLoggedInError pass through unchanged.
     */
    private fun syncAllNotesChunked(): Completable =
        noteDao
            .getNotes()
            .doOnSubscribe { Log.d("Notes","SYNC: syncAllNotesChunked : SUBSCRIBE") }
            .doOnSuccess { Log.d("Notes","SYNC: syncAllNotesChunked : count = ${it.size}") }
            .flatMap { notes ->
                syncNotes(notes)
            }
            .doOnSuccess {
                Log.d("Notes","SYNC: syncAllNotesChunked: done")
            }
            .errorIfFalse(NotesSyncError)

    /**
     * A local note is removed only when its reply item is non-null, isSuccess() is true and it
     * carries a result uuid. Null or failed items keep their rows for a later sync, and an empty
     * response completes without touching the database.
     */
    private fun upsertNotes(notes: List<NoteSubmitRemoteDTO>): Completable =
        noteApi
            .syncNotes(notes, userSettings.email)
            .flatMapCompletable { response ->
                if (response.isNotEmpty()) {
                    Completable.fromRunnable {
                        // All removals from one response share a single transaction.
                        database.runInTransaction {
                            response.forEach { item ->
                                if (item?.isSuccess() == true) {
                                    item.getResult()?.uuid?.let {
                                        noteDao.remove(it)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Completable.complete()
                }
            }

    /**
     * Splits notes into pages of 250, so 600 notes become pages of 250, 250 and 100. Each page is
     * mapped to NoteSubmitRemoteDTO and sent through flatMapSingle with two retries, its
     * Completable is turned into a Boolean, and the Booleans from all pages are combined by
     * allTrue.
     */
    private fun upsertNotesPaged(
        notes: List<NoteLocalDTO>
    ): Single<Boolean> =
        Single
            .fromCallable { notes.chunked(250) }
            .toObservable()
            .flatMapIterable { it }
            .mapObservableList { it.toRemoteNote() }
            .flatMapSingle { page ->
                if (page.isNotEmpty()) {
                    upsertNotes(page)
                        .doOnSubscribe { Log.d("Notes","upsertNotesPaged page: ${page.size}") }
                        .onErrorCompletableDefaults()
                        .retryCompletable(2)
                        .completableToBooleanSingle()
                } else {
                    Single.just(true)
                }
            }
            .toList()
            .allTrue()
            .doOnSuccess { Log.d("Notes","SYNC: createTasksPaged ALL DONE") }
}
