package unnamed

import androidx.lifecycle.MutableLiveData

/** The after-call note tab: the typed text is saved as a note of the caller's contact (the first save creates it, later ones update it). */
class AfterCallNoteViewModel(
    private val afterCall: AfterCallPresenter,
    private val noteManager: ContactNoteManager,
) : BaseViewModel(), ProposalHost {

    private val results = WrappedLiveData<String>()
    private val loadingState = MutableLiveData(false)
    private val navigator = UnitSignal()
    private var noteText = ""
    private var noteId: String? = null

    override fun showMessage(text: String) {
        noteText = text
        // The save button shows while there is unsaved text.
        loadingState.value = text.isNotEmpty()
    }

    override fun refresh() = save { navigator.emit() }

    /** Saves any pending text; no toast. */
    override fun onDestroy() = save {}

    private fun save(onSaved: () -> Unit) {
        val contactUuid = afterCall.contact?.uuid ?: return
        val text = noteText
        if (text.isEmpty()) return
        val id = noteId
        val saved = if (id == null) noteManager.createNoteFromCopy(contactUuid, text).map { it.id }
            else noteManager.updateNoteContent(id, text).toSingleDefault(id)
        saved.subscribeSingleLogged { savedId ->
            noteId = savedId
            results.setItem(text)
            loadingState.value = false
            onSaved()
        }.disposeOnCleared()
    }

    override fun getResults(): WrappedLiveData<String> = results

    override fun getLoadingState(): MutableLiveData<Boolean> = loadingState

    override fun getNavigator(): UnitSignal = navigator
}
