/*
 * Serves contact notes from a local repository, maps stored notes to ContactNoteItem for callers,
 * and starts a full sync after each change. To create a note, it first copies the contact through
 * the copier and stores the note under the uuid that comes back. It then uploads that note to the
 * server in a separate subscription and marks it synced once the upload succeeds.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ContactNoteManager(private val contactNoteRepository: ContactNoteRepository, private val notificationsUseCase: WorkspaceDataSync, private val mapper: NoteMapper3, private val contactCopyHandler: ContactWorkspaceCopier, private val syncUseCase: SyncUseCase, private val noteApi: NoteApi, private val userSettings: UserSessionStorage, private val workspaceManager: WorkspacePrefs): NoteRepository<ContactNoteItem> {

    override fun loadNote(uuid: String): Single<ContactNoteItem> {
        return contactNoteRepository.getNote(uuid).map(mapper::toEntity)
    }

    override fun deleteNote(uuid: String): Completable {
        // The workspace refresh starts only after the delete completes, and syncAllData runs only
        // when both complete; an error in either step skips it.
        return contactNoteRepository.deleteNotes(listOf(uuid)).andThen(notificationsUseCase.refreshDataForWorkspace(uuid, DataType.NOTE_FOR_CONTACT)).doOnComplete { syncUseCase.syncAllData() }
    }

    override fun updateNoteContent(uuid: String, content: String): Completable {
        return contactNoteRepository.updateNote(uuid, content).doOnComplete { syncUseCase.syncAllData() }
    }

    fun createNoteFromCopy(contactId: String, content: String): Single<ContactNoteItem> {
        // syncNoteToServer receives the stored ContactNote before mapping, so the upload uses the
        // repository model rather than the item.
        return contactCopyHandler.copyContactWithFallback(contactId).flatMap { calendarContactUuid -> contactNoteRepository.addNote(calendarContactUuid, content) }.doOnSuccess(::syncNoteToServer).map(mapper::toEntity).syncAfter(syncUseCase)
    }

    fun getNotes(contactId: String): Single<List<ContactNoteItem>> {
        return contactNoteRepository.getNotesByContact(contactId).mapSingleList(mapper::toEntity)
    }

    fun observeNotes(contactId: String): Observable<List<ContactNoteItem>> {
        // Equal consecutive lists are dropped before mapping, so unchanged emissions are not
        // mapped again.
        return contactNoteRepository.observeNotesByContact(contactId).distinctUntilChanged().mapObservableList(mapper::toEntity)
    }

    private fun syncNoteToServer(note: ContactNote) {
        // Without an active workspace the upload is skipped and confirmSync is never called for
        // this note.
        val wsId = workspaceManager.currentActiveWorkspaceId ?: return
        val noteServer = TaskMapper2.toContactNoteDC(note)
        // The note is confirmed only after the API call succeeds; the returned disposable is not
        // kept, so this work is not tied to the caller's lifetime.
        noteApi.getNotes(userSettings.email.orEmpty(), wsId, listOf(noteServer)).subscribeOn(Schedulers.io()).flatMapCompletable { contactNoteRepository.confirmSync(note.uuid) }.subscribe({
            Logger11.log(LogCategory.NOTE, {"Note synced to server: ${note.uuid}"})
        }, { error ->
            Logger11.logError(LogCategory.NOTE, {"Failed to sync note directly, will retry via global sync: ${error.message}"}, error)
        })
    }

}
