/*
 * Sends contact notes to a remote notes API for a workspace, as creates/updates or deletes. Both
 * find methods and upsertEntities keep only ContactNote items. They split them into pages of 250,
 * map each page to DC form and send it through getNotes. Each response is merged with
 * CustomFieldValueMerger, and the page results are reduced into one SyncNetworkResult. Deletes
 * issue one deleteNote call per note. The user email is read from settings on every request.
 */
package unnamed

import ai.sync.calls.common.data.note.remote.NoteRemoteResponseDTO
import ai.sync.calls.log.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ContactNoteNetworkRepository(
    private val notesApi: NoteApi,
    private val userSettings: UserSettings2,
    private val mapper: NoteMapper4
) : WorkspaceEntityStore {

    private fun userEmail(): String = userSettings.email.orEmpty()

    /**
     * Despite the name, this pushes the notes to the server, exactly like findEntitiesInWorkspace.
     */
    override fun findEntitiesForWorkspace(
        entities: List<SyncEntity>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> = upsertEntities(entities, workspaceId)

    override fun findEntitiesInWorkspace(
        entities: List<SyncEntity>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> = upsertEntities(entities, workspaceId)

    override fun deleteEntitiesInWorkspace(
        entities: List<SyncEntity>,
        workspaceId: String
    ): Completable =
        Completable.defer {
            // Inside defer, so filtering happens at subscription. Non-note entities are dropped,
            // and if no notes remain it completes without any network call.
            entities
                .filterIsInstance<ContactNote>()
                .takeIf { it.isNotEmpty() }
                ?.let { deleteNotes(it, workspaceId) }
                ?: Completable.complete()
        }

    fun upsertEntities(
        entities: List<SyncEntity>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> =
        Maybe.defer {
            // With no notes the result is Maybe.empty(), not an empty SyncNetworkResult, so
            // callers must handle absence.
            entities
                .filterIsInstance<ContactNote>()
                .takeIf { it.isNotEmpty() }
                ?.let { upsertNotesMaybe(it, workspaceId) }
                ?: Maybe.empty()
        }

    fun deleteNote(note: ContactNote, workspaceId: String): Completable =
        notesApi.deleteNote(
            note.uuid,
            userEmail(),
            workspaceId
        ).ignoreNotFoundErrors()
        .doOnComplete { AppLogger.logDebug("ContactNoteNetworkRepository", "removeContactNote DONE ") }

    /**
     * flatMapCompletable subscribes to every per-note delete concurrently. An error that still
     * reaches it after the per-note operators terminates the whole Completable.
     */
    fun deleteNotes(notes: List<ContactNote>, workspaceId: String): Completable =
        Observable.fromIterable(notes)
            .flatMapCompletable { note ->
                deleteNote(note, workspaceId)
                    .doOnSubscribe {
                        AppLogger.logDebug(
                            "ContactNoteNetworkRepository",
                            "SYNC: removeNotes REMOVE "
                        )
                    }
                    .onErrorCompletableDefaults()
                    .retryCompletable(2)
            }

    fun upsertNotesMaybe(notes: List<ContactNote>, workspaceId: String): Maybe<SyncNetworkResult> =
        notes.upsertContactNotesPaged(workspaceId)

    /**
     * The cast in the mapper lambda relies on CustomFieldValueMerger handing back the
     * ContactNoteDC items passed in as notes.
     */
    fun upsertNotesSingle(notes: List<ContactNoteDC>, workspaceId: String): Single<SyncNetworkResult> =
        notesApi.getNotes(userEmail(), workspaceId, notes)
            .map { responses: List<NoteRemoteResponseDTO> ->
                CustomFieldValueMerger.merge(responses, notes) { entity -> mapper.toContactNote(entity as ContactNoteDC) }
            }

    /**
     * Chunking runs in fromCallable, so mapping is deferred to subscription. For example, 600
     * notes become pages of 250, 250 and 100, giving three requests whose results are reduced
     * pairwise. Pages are flattened concurrently, so merge order may differ from page order.
     */
    fun List<ContactNote>.upsertContactNotesPaged(workspaceId: String): Maybe<SyncNetworkResult> =
        Single.fromCallable { this.toRequestChunks() }
            .toObservable()
            .flatMapIterable { it }
            .flatMapSingle { page ->
                if (page.isNotEmpty()) {
                    upsertNotesSingle(page, workspaceId)
                        .doOnSubscribe { AppLogger.logDebug("ContactNoteNetworkRepository", "upsertNotes page: ${page.size}") }
                        .onErrorSingleDefaults()
                        .retrySingle(2)
                } else Single.just(SyncNetworkResult.empty())
            }
            .reduce { first, second -> first.merge(second) }
            .doOnSuccess { AppLogger.logDebug("ContactNoteNetworkRepository", "SYNC: upsertContactNotesPaged ALL DONE") }

    /**
     * Makes the reduce step above read as first merge second, with the combining rule left to
     * ResultMerger.
     */
    private infix fun SyncNetworkResult.merge(other: SyncNetworkResult) = ResultMerger.apply(this, other)

    // Notes are sent to the server in pages of 250
    private fun List<ContactNote>.toRequestChunks() = chunked(250).map { page -> mapper.toContactNoteDcList(page) }

    companion object
}
