/*
 * Loads contact suggestions each time onResume runs, converts them to SuggestNoteItem rows and
 * publishes them through the items LiveData, with the divider hidden on the first row. User
 * actions go to the ContactActionsView3 given to setColumnFilter. Before one is set, or after null
 * is set, those actions do nothing.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class SuggestNotePresenter(
    private val suggestionUseCase: SuggestionSearchUseCase,
    private val suggestNoteItemConverter: SuggestNoteItemConverter
) : BaseViewModel(), ProposalsView {

    var presenter: ContactActionsView3? = null
    override val items = MutableLiveData<List<SuggestNoteItem>>()

    override fun setColumnFilter(presenter: ContactActionsView3?) {
        this.presenter = presenter
    }

    override fun onMessageContact(contactUuid: String?, phoneNumber: String?) {
        // A null uuid or phone number is passed on as an empty string.
        presenter?.openContactPhone(contactUuid.orEmpty(), phoneNumber.orEmpty())
    }

    override fun onCallContact(contactUuid: String?, phoneNumber: String?) {
        presenter?.copyContactPhone(contactUuid.orEmpty(), phoneNumber.orEmpty())
    }

    override fun deleteNote(noteUuid: String) {
        presenter?.deleteNote(noteUuid)
    }

    override fun onResume() {
        // Each resume starts a new load and adds its subscription to the composite disposable.
        addToCompositeDisposable(suggestionUseCase.getContacts()
            .mapSingleList { suggestNoteItemConverter.convert(it) }
            .map {
                // Changes the first converted item in place, and an empty list passes through
                // unchanged.
                it.firstOrNull()?.isDividerVisible = false
                it
            }
            .subscribeSingleLogged {
                publishSuggestions(it)
            }
        )
    }

    fun publishSuggestions(list: List<SuggestNoteItem>) {
        // LiveData requires a value set this way to be set on the main thread.
        items.value = list
    }
}
