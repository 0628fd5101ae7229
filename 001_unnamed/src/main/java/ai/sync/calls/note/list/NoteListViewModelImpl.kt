/*
 * Turns the note stream of the currently linked contact into LiveData for the note list. Initial
 * flags come from the arguments; each contactLinkChanges emission switches to that contact's
 * notes, sorted newest first and cut to the collapsed size unless expanded. Results reach the main
 * thread and go through onNotesLoaded. Expanding or collapsing sets the toggle, then rebuilds the
 * subscription so the new state applies.
 */
package ai.sync.calls.note.list

import ai.sync.calls.note.list.NoteListViewModel.NotesUpdate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import unnamed.BaseViewModel
import unnamed.ContactLinkChanges
import unnamed.ContactNoteManager
import unnamed.NoteArgs
import unnamed.NoteItem
import unnamed.NoteListArgs
import unnamed.NoteType
import unnamed.NoteListType
import unnamed.SingleLiveEvent
import unnamed.observeOnMainObservable
import unnamed.subscribeOnDefaultObservable

class NoteListViewModelImpl(
    private val contactLinkChanges: ContactLinkChanges,
    private val args: NoteListArgs,
    private val contactNoteUseCase: ContactNoteManager
) : BaseViewModel(),
    NoteListViewModel {

    private val loadedState = MutableLiveData<Boolean>()
    override val loaded: LiveData<Boolean> = loadedState

    private val seeAllVisibleState = MutableLiveData<Boolean>()
    override val seeAllVisible: LiveData<Boolean> = seeAllVisibleState

    private val addNoteVisibleState = MutableLiveData<Boolean>()
    override val getAddNoteVisible: LiveData<Boolean> = addNoteVisibleState

    private val emptyVisibleState = MutableLiveData<Boolean>()
    override val emptyVisible: LiveData<Boolean> = emptyVisibleState

    private val contactLinkedState = MutableLiveData<Boolean>()
    override val contactLinked: LiveData<Boolean> = contactLinkedState

    private val noteEdits = SingleLiveEvent<NoteItem>()
    override val noteEditEvents: LiveData<NoteItem> = noteEdits

    /**
     * Number of notes shown while collapsed.
     */
    override val getCollapsedCount: Int = 2

    private val seeAllToggleState = MutableLiveData<Boolean>()
    override val getSeeAllToggle: LiveData<Boolean> = seeAllToggleState

    private val notesState = MutableLiveData<NotesUpdate>()
    override val getNotesState: LiveData<NotesUpdate> = notesState

    private val noteCreateRequests = SingleLiveEvent<NoteArgs>()
    override val noteCreateEvents: LiveData<NoteArgs> = noteCreateRequests

    private val disposables = CompositeDisposable()

    init {
        // A NOTE_LIST screen starts expanded with the header and see-all hidden, and any other
        // type starts collapsed with both shown.
        val isNoteList = args.type == NoteListType.NOTE_LIST
        seeAllToggleState.value = isNoteList
        addNoteVisibleState.value = !isNoteList
        seeAllVisibleState.value = !isNoteList
        // These two hold only until onNotesLoaded replaces them from the note count.
        emptyVisibleState.value = args.contactUuid.isNotEmpty()
        contactLinkedState.value = args.contactUuid.isNotEmpty()
        subscribeNotes()
    }

    private fun onNotesLoaded(update: NotesUpdate) {
        notesState.postValue(update)
        // Both flags follow the loaded count from here on, not the arguments.
        emptyVisibleState.postValue(update.count == 0)
        contactLinkedState.postValue(update.count > 0)
        loadedState.postValue(true)
    }

    override fun editNote(note: NoteItem) {
        // setValue needs the main thread, where the adapter click that calls this runs.
        noteEdits.value = note
    }

    override fun onAddNote() {
        // A draft with no content or timestamps, tied to the contact through contactUuid.
        noteCreateRequests.value = NoteArgs(
            relationId = args.contactUuid,
            content = null,
            createdAt = null,
            updatedAt = null,
            type = NoteType.CONTACT
        )
    }

    /**
     * Subscribes on the default scheduler and orders each emitted list newest first through
     * sortNotes.
     */
    private fun loadNotes(contactUuid: String): Observable<List<NoteItem>> {
        return contactNoteUseCase.observeNotes(contactUuid)
            .subscribeOnDefaultObservable()
            .map(::sortNotes)
    }

    /**
     * Each call replaces the subscription made by the previous call.
     */
    private fun subscribeNotes() {
        // Clearing first disposes the earlier chain, so only one subscription feeds notesState.
        disposables.clear()
        addToCompositeDisposable(
            contactLinkChanges
                .changes
                .switchMap { loadNotes(it.contactUuid) }
                .map { notes ->
                    if (seeAllToggleState.value == true) {
                        NotesUpdate(notes.size, notes)
                    } else {
                        NotesUpdate(notes.size, notes.take(getCollapsedCount))
                    }
                }
                .observeOnMainObservable()
                .subscribeBy(onNext = { items -> onNotesLoaded(items) })
                .addTo(disposables)
        )
    }

    override fun collapseNotes() {
        // The toggle must change before subscribeNotes so the new chain reads the new value.
        seeAllToggleState.value = false
        subscribeNotes()
    }

    override fun expandNotes() {
        seeAllToggleState.value = true
        subscribeNotes()
    }
}
