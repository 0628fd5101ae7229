/*
 * Turns each contact-link change into a lookup of similar contacts, maps the results to display
 * rows and publishes them as LiveData state with a show-more mode. Loading starts at construction.
 * Retry flips the expanded flag and rebuilds the whole subscription. Navigation requests go to an
 * optional navigator and are dropped while none is set.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class ContactsPresenter(
    private val contactLinkChanges: ContactLinkChanges,
    private val getSimilarContactsUseCase: ContactLookup3,
    private val mapper: ContactDisplayMapper,
) : BaseViewModel(), SimilarContactsViewModel {

    private var presenter: SimilarContactsNavigator? = null
    private var expanded = false
    private val contacts = MutableLiveData<SimilarContactsViewModel.State>()
    private val previewLimit = 2

    private val disposables = CompositeDisposable()

    init {
        loadContacts()
    }

    private fun loadContacts() {
        // Clearing drops the previous subscription, so a reload never leaves two streams
        // publishing.
        disposables.clear()

        val changes = contactLinkChanges.changes
        val observable = changes
            .flatMapSingle { flowOrchestrator ->
                val contactUuid = flowOrchestrator.contactUuid
                getSimilarContactsUseCase.findContacts(contactUuid)
            }
            .map { flowOrchestrators ->
                flowOrchestrators.map { mapper.toContactRow(it) }
            }
        // The subscription is tracked in the local set, which loadContacts clears, and is also
        // handed to the base view model.
        addToCompositeDisposable(
        observable.subscribeObservableLogged(::publishContacts).addTo(disposables))
    }

    private fun publishContacts(list: List<SimilarContactItem>) {
        val item = if (expanded) list else list.take(previewLimit)
        // With previewLimit 2 and five contacts, the collapsed state shows two rows with SEE_MORE,
        // and the expanded state shows five rows with SEE_LESS. Two or fewer contacts always give
        // DISABLED.
        val mode = when {
            list.count() <= previewLimit -> SimilarContactsViewModel.Mode.DISABLED
            expanded -> SimilarContactsViewModel.Mode.SEE_LESS
            else -> SimilarContactsViewModel.Mode.SEE_MORE
        }

        // The count is the size of the full list, not of the visible slice.
        contacts.setValue(SimilarContactsViewModel.State(item, list.count(), mode))
    }

    override fun onLinkContact(contactUuid: String) {
        presenter?.openSimilarContact(contactUuid)
    }

    override fun onUnlinkContact(lookupKey: String) {
        presenter?.openContactByLookupKey(lookupKey)
    }

    fun getPresenter(): SimilarContactsNavigator? = presenter

    override fun setNavigator(presenter: SimilarContactsNavigator?) {
        this.presenter = presenter
    }

    /**
     * The contacts are looked up again with the flipped expansion, rather than the last list being
     * reformatted.
     */
    override fun retry() {
        expanded = !expanded
        loadContacts()
    }

    override fun observeState(): MutableLiveData<SimilarContactsViewModel.State> = contacts
}
