/*
 * Keeps the text of a note typed during a call and saves it against the current call's contact,
 * creating a note on the first save and updating that note on later saves. The init block caches
 * each emitted call into callInfo and saves whenever the NOTE tab is emitted. setSearchText
 * records the text and the loading state, refresh saves and then emits navigator, and onDestroy
 * saves with an empty callback. All subscriptions are added to the composite disposable.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class CallNoteViewModel(
    private val contactNoteUseCase: ContactNoteManager,
    private val tabUseCase: SessionStore,
    private val analyticsTracker: EventTracker2,
    loadCallInfoUseCase: CallRepository,
    tabChangeListener: TabChangeListener
) : BaseViewModel(), SearchContract2 {
    /**
     * Set only by the observeCalls subscription, and a new note reads callInfo.contact, so
     * creating a note before the first call arrives throws UninitializedPropertyAccessException.
     */
    lateinit var callInfo: CallFullInfo
    /**
     * Stays null until a create succeeds, and this choice decides whether a save creates or
     * updates.
     */
    private var note: ContactNoteItem? = null
    var noteText: String? = null
    override val isLoading = MutableLiveData<Boolean>()
    override val searchQuery = MutableFlow<String>()
    override val navigator = UnitSignal()

    init {
        isLoading.value = false
        addToCompositeDisposable(loadCallInfoUseCase.observeCalls().subscribeObservableLogged { callInfo = it })
        addToCompositeDisposable(tabChangeListener.observeTabTypes().subscribe { tabType ->
            when (tabType) {
                // A save started by the NOTE tab only clears isLoading and does not emit
                // navigator.
                TabType.NOTE -> saveNoteFromCall(noteText) { isLoading.value = false }
                else -> {}
            }
        })
    }

    override fun setSearchText(text: String?) {
        noteText = text
        searchQuery.updateItem(text.orEmpty())
        // Loading is shown whenever there is text, e.g. "a" gives true and null or "" gives false.
        isLoading.value = !text.isNullOrEmpty()
    }

    override fun refresh() {
        saveNoteFromCall(noteText) {
            onSaveFinished(it)
        }
    }

    private fun onSaveFinished(noteText: String) {
        isLoading.value = false
        navigator.emit()
    }

    private fun saveNewNote(noteText: String, onNoteSaved: (String) -> Unit) {
        val disposable = contactNoteUseCase.createNoteFromCopy(callInfo.contact.uuid, noteText)
            .subscribeOnDefaultSingle()
            .observeOnMainSingle()
            .subscribe({ note ->
                this.note = note
                // The call count is incremented only after a successful create, not after updates.
                tabUseCase.incrementCallCount()
                onNoteSaved(noteText)
            }, { error ->
                Logger.log(LogCategory.NOTE) { "createNote failed: ${error.message}" }
            })
        addToCompositeDisposable(disposable)
    }

    private fun updateNote(noteId: String, noteText: String, onUpdateFinished: (String) -> Unit) {
        // The update is retried through retryCompletable, and the callback runs only once it
        // completes.
        val disposable = contactNoteUseCase.updateNoteContent(noteId, noteText)
            .subscribeOnDefault()
            .observeOnMainCompletable()
            .retryCompletable()
            .subscribe {
                onUpdateFinished(noteText)
            }
        addToCompositeDisposable(disposable)
    }

    private fun saveNoteFromCall(noteText: String?, onNoteSaved: (String) -> Unit) {
        Logger.log(LogCategory.NOTE) { "saveNote $noteText" }
        // Null or empty text saves nothing and never runs the callback, so isLoading keeps its
        // value and navigator is not emitted.
        if (noteText != null && noteText.isNotEmpty()) {
            if (note == null) {
                saveNewNote(noteText, onNoteSaved)
            } else {
                updateNote(note?.id ?: "", noteText, onNoteSaved)
            }
            // The event is sent as soon as a save starts, whatever its outcome.
            analyticsTracker.trackEvent("Add_note", null, mapOf("screen" to "during_call"))
        }
    }

    override fun onDestroy() {
        Logger.log(LogCategory.NOTE) { "During call note onDestroy" }
        saveNoteFromCall(noteText) {
        }
    }

    override fun clear() {
        super<SearchContract2>.clear()
    }
}
