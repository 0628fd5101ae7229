/*
 * Loads the notes of the contact in the current call and publishes a summary for the UI.
 * Construction binds to the call repository, and each loaded CallFullInfo is stored and triggers
 * loadNotes. That method fetches the contact's notes off the main thread, sorts them and keeps the
 * total count plus only the first maxNotes items. It then posts that summary and a has-notes flag
 * on the main thread.
 */
package unnamed

import ai.sync.calls.AppLogger
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.kotlin.subscribeBy

class NoteListViewModel(
    private val contactNoteUseCase: ContactNoteManager,
    loadCallInfoUseCase: CallRepository,
) : BaseViewModel(), NoteListContract, Clearable {
    override lateinit var callInfo: CallFullInfo
    val hasNotesLiveData: MutableLiveData<Boolean> = MutableLiveData()
    override val noteSubject = SingleLiveEvent<NoteItem>()
    /**
     * With 1, three loaded notes give a Summary with count 3 but one note, and hasNotesLiveData
     * true.
     */
    override val maxNotes = 1
    override val summaryLiveData = MutableLiveData<NoteListContract.Summary>()

    private fun updateSummary(summary: NoteListContract.Summary) {
        summaryLiveData.postValue(summary)
        hasNotesLiveData.postValue(summary.count > 0)
    }

    init {
        addToCompositeDisposable(bindTo(loadCallInfoUseCase) {
            onCallInfoLoaded(it)
        })
    }

    private fun onCallInfoLoaded(info: CallFullInfo) {
        AppLogger.instance.logInfo("NoteListViewModel", "Info: $info")
        callInfo = info
        loadNotes()
    }

    override fun selectNote(note: NoteItem) {
        noteSubject.value = note
    }

    /**
     * Reads callInfo, so calling it before a call info arrives throws
     * UninitializedPropertyAccessException; each call adds a new subscription to the composite
     * disposable.
     */
    fun loadNotes() {
        addToCompositeDisposable(
            contactNoteUseCase.getNotes(
                callInfo.contact.uuid
            )
                .subscribeOnDefaultSingle()
                .map(NoteListSorter)
                .map { NoteListContract.Summary(count = it.size, notes = it.take(maxNotes)) }
                .observeOnMainThread()
                .subscribeBy(
                    onSuccess = {
                        updateSummary(it)
                    }
                )
        )
    }

    override fun clear() {
        super<Clearable>.clear()
    }

    private object NoteListSorter : io.reactivex.rxjava3.functions.Function<List<ContactNoteItem>, List<ContactNoteItem>> {
        override fun apply(list: List<ContactNoteItem>): List<ContactNoteItem> = list.sortNotes()

        // Newest first: compares the second item's time against the first's
        private class NoteSortComparator : Comparator<ContactNoteItem> {
            // Passing o2 before o1 reverses compareNullable's ordering.
            override fun compare(o1: ContactNoteItem, o2: ContactNoteItem): Int = Comparators.compareNullable(o2.startTime, o1.startTime)
        }

        private fun List<ContactNoteItem>.sortNotes(): List<ContactNoteItem> = this.sortedWith(NoteSortComparator())
    }
}
