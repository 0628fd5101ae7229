/*
 * Pushes locally stored contact notes to the notes server, grouped by each note's pending action.
 * The public entry loads every contact note from NoteDao and hands the list to processNotes.
 * processNotes runs creates, then updates, then removes, one after another, and ANDs their Boolean
 * results. Creates and updates are posted in pages through syncNotes and then written back in one
 * database transaction. Removals call deleteNote for each note and then drop the local row. A
 * false overall result becomes ContactNoteSyncError.
 */
package ai.sync.calls.stream.migration.network.syncronizer.contactnote

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.stream.migration.database.dao.note.local.ContactNoteDTO
import android.content.Context
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.sentry.android.core.SentryLogcatAdapter
import unnamed.ContactNoteMapper3
import unnamed.NoteDao
import unnamed.NoteRemoteDTO
import unnamed.NoteSubmitRemoteDTO
import unnamed.NotesApi
import unnamed.NoteMapper
import unnamed.UserSessionStorage
import unnamed.allTrue
import unnamed.completableToBooleanSingle
import unnamed.errorIfFalse
import unnamed.ignoreNotFoundErrors
import unnamed.isSuccess
import unnamed.mapObservableList
import unnamed.onErrorCompletableDefaults
import unnamed.onErrorSingleDefaults
import unnamed.retryCompletable
import unnamed.retrySingle

class ContactNoteSynchronizer(
    private val context: Context,
    private val noteDao: NoteDao,
    private val noteApi: NotesApi,
    private val userSettings: UserSessionStorage,
    private val database: AppDatabase
) {

    // -----------------------------
    // PUBLIC ENTRY POINTS
    // -----------------------------

    fun syncAllContactNotesFullFlow(): Completable = syncAllContactNotesChunked()

    // -----------------------------
    // Private Logic
    // -----------------------------

    /** Main entry – decides create/update/remove by each note's pending action */
    private fun processNotes(notes: List<ContactNoteDTO>): Single<Boolean> {
        // When isSyncing is off, the Single fails with UserNotLoggedInError instead of emitting
        // false, so the caller sees that error rather than ContactNoteSyncError.
        if (!userSettings.isSyncing) {
            return Single.error(UserNotLoggedInError)
        }

        // An empty list counts as success and makes no network call.
        if (notes.isEmpty()) return Single.just(true)

        return Single.fromCallable {
            // split by actions
            val toCreate = mutableListOf<ContactNoteDTO>()
            val toUpdate = mutableListOf<ContactNoteDTO>()
            val toRemove = mutableListOf<ContactNoteDTO>()

            // Notes whose pendingAction is not create, update or remove (null included) are
            // skipped silently and do not appear in the counts.
            notes.forEach {
                when (it.pendingAction) {
                    "create" -> toCreate.add(it)
                    "update" -> toUpdate.add(it)
                    "remove" -> toRemove.add(it)
                    else -> {}
                }
            }

            // The chain below reads first as create, second as update and third as remove. Each
            // stage runs even when the one before it returned false. So create true, update false,
            // remove true gives false overall.
            Triple(toCreate, toUpdate, toRemove)
        }.doOnSuccess {
            Log.d(TAG, "SYNC: processNotes create= ${it.first.size} & update= ${it.second.size} & remove= ${it.third.size}")
        }.flatMap { triple ->

            upsertNotesPaged(triple.first).doOnSuccess { Log.d(TAG, "SYNC: upsertNotesPaged create done") }
                .flatMap { created -> upsertNotesPaged(triple.second).map { updated -> created && updated } }
                .doOnSuccess { Log.d(TAG, "SYNC: upsertNotesPaged update done") }
                .flatMap { upserted -> removeNotes(triple.third).map { removed -> upserted && removed } }
                .doOnSuccess { Log.d(TAG, "SYNC: upsertNotesPaged done") }
        }

    }

    private fun removeNotes(notes: List<ContactNoteDTO>): Single<Boolean> {
        // flatMapSingle lets removals overlap rather than run in order. Each note gets two retries
        // and ends as false on error, so one failing note does not stop the others.
        return Observable.fromIterable(notes).flatMapSingle { note ->
            removeNote(note).doOnSubscribe { Log.d(TAG, "SYNC: removeNotes REMOVE : $note") }
                .onErrorSingleDefaults()
                .retrySingle(2)
                .onErrorReturn { false }
        }.toList().allTrue()
    }

    private fun removeNote(note: ContactNoteDTO): Single<Boolean> {
        // The email is read at subscription time. A null email throws inside the stream, which
        // ends as false after the retries in removeNotes.
        val removeNote = Single.fromCallable { userSettings.email!! }
            .flatMapCompletable { uid ->
                noteApi.deleteNote(id = note.uuid, authorization = uid).ignoreNotFoundErrors()
            }.andThen(Completable.fromCallable {
                HttpTelemetry.ErrorLogger.instance.log(TAG, "removeNote")
                // The local row is removed only after the server delete call completes.
                noteDao.remove(note.uuid)
            }).doOnComplete {
                HttpTelemetry.ErrorLogger.instance.log(TAG, "removeNote DONE ")
            }.doOnError {
                HttpTelemetry.ErrorLogger.instance.logError("NOTE", "Remove contact note error", throwable = it)
            }
        return removeNote.completableToBooleanSingle()
    }

    /**
     * Loads all contact notes and processes them;
     * fails with [ContactNoteSyncError] if processing did not succeed.
     */
    private fun syncAllContactNotesChunked(): Completable = noteDao.getContactNotes()
        .doOnSubscribe { Log.d(TAG, "SYNC: syncAllContactNotesChunked : SUBSCRIBE") }
        .doOnSuccess { Log.d(TAG, "SYNC: syncAllContactNotesChunked : count = ${it.size}") }
        .flatMap { all ->
            processNotes(all)
        }
        .doOnSuccess { Log.d(TAG, "SYNC: syncAllContactNotesChunked: done") }
        .errorIfFalse(ContactNoteSyncError)

    // Push a single page to server → update local notes for each successful result
    private fun pushAndSavePage(notesMap: List<Pair<NoteSubmitRemoteDTO, String>>): Completable = Single.just(notesMap).flatMap { _ ->
        val notes = notesMap.map { it.first }
        // uuids stays parallel to notes, so the response at index i is paired with the i-th
        // submitted contactUuid. This relies on the server returning results in submitted order.
        val uuids = notesMap.map { it.second }
        noteApi.syncNotes(notes = notes, authorization = userSettings.email).map { fbNotes -> fbNotes to uuids }
    }.flatMapCompletable { (serverNotes, uuids) ->
        if (serverNotes.isEmpty()) return@flatMapCompletable Completable.complete()

        Completable.fromCallable {
            // Every write-back for one page shares a single transaction.
            database.runInTransaction {
                serverNotes.forEachIndexed { index, response ->
                    if (response?.isSuccess() == true && response.getResult() != null) {
                        val record = response.getResult()!!
                        val uuid = uuids[index]
                        val note = wrapContactDto(uuid, record)
                        noteDao.markNoteDeleted(note.uuid)
                    } else if (response?.isSuccess() != true) {
                        SentryLogcatAdapter.e(TAG, "Error: ${response?.getStatus()} : ${response?.getMessage()}")
                    }
                }
            }
        }
    }

    private fun upsertNotesPaged(notes: List<ContactNoteDTO>): Single<Boolean> {
        // Chunking happens lazily at subscription. For example, 600 notes become pages of 250, 250
        // and 100.
        val pages = Single.fromCallable { notes.chunked(PAGE_SIZE) }
            .toObservable()
            .flatMapIterable { it }

        // Each note is paired with its contactUuid so that pushAndSavePage can rebuild the local
        // note from the server record.
        val resultsObs = pages.mapObservableList { note -> wrapRecord(note) to note.contactUuid }

        val result: Single<List<Boolean>> = resultsObs.flatMapSingle { notes: List<Pair<NoteSubmitRemoteDTO, String>> ->
            if (notes.isEmpty()) {
                Single.just(true)
            } else {
                val single = pushAndSavePage(notes).doOnSubscribe { Log.d(TAG, "createNotesPaged page: ${notes.size}") }

                // Each page gets two retries, and its Completable is turned into a Boolean that
                // feeds allTrue.
                single.onErrorCompletableDefaults().retryCompletable(2).completableToBooleanSingle()
            }
        }.toList()

        return result.allTrue().doOnSuccess { Log.d(TAG, "SYNC: createNotesPaged ALL DONE") }
    }

    companion object {
        private const val TAG = "ContactNote"
        private const val PAGE_SIZE = 250

        private fun wrapRecord(note: ContactNoteDTO): NoteSubmitRemoteDTO =
            NoteMapper.toSubmitDtoForContact(note.contactUuid, ContactNoteMapper3.toNote(note))

        private fun wrapContactDto(contactUuid: String, dc: NoteRemoteDTO): ContactNoteDTO =
            ContactNoteMapper3.toContactNoteDto(contactUuid, NoteMapper.fromRemoteDto(dc))
    }

    object ContactNoteSyncError : Exception()

    object UserNotLoggedInError : Exception()
}
