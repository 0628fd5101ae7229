package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class ContactsPresenter(
    private val contactLinkChanges: ContactLinkChanges,
    private val getSimilarContactsUseCase: SimilarContactsUseCase,
    private val mapper: ContactDisplayMapper,
) : BaseViewModel2(), ServiceConsumer {

    private var presenter: ContactsView? = null
    private var expanded = false
    private val contacts = MutableLiveData<ServiceConsumer.State>()
    private val previewLimit = 2

    private val disposables = CompositeDisposable()

    init {
        loadContacts()
    }

    private fun loadContacts() {
        // Disposes the previous subscription first, so toggling never leaves two pipelines
        // publishing.
        disposables.clear()

        val changes = contactLinkChanges.changes
        val observable = changes
            .flatMapSingle { flowOrchestrator ->
                val contactUuid = flowOrchestrator.getContactUuid()
                getSimilarContactsUseCase.getSimilarContacts(contactUuid)
            }
            .map { flowOrchestrators ->
                flowOrchestrators.map { mapper.toContactRow(it) }
            }
        addToCompositeDisposable(
        observable.subscribeLogged(::publishContacts).addTo(disposables))
    }

    private fun publishContacts(list: List<SimilarContactItem>) {
        // With previewLimit 2, a list of 5 shows 2 rows unless expanded; the total passed on stays
        // 5.
        val item = if (expanded) list else list.take(previewLimit)
        val mode = when {
            // Two or fewer contacts disable the toggle whatever the expanded flag says.
            list.count() <= previewLimit -> ServiceConsumer.Mode.DISABLED
            expanded -> ServiceConsumer.Mode.SEE_LESS
            else -> ServiceConsumer.Mode.SEE_MORE
        }

        contacts.setValue(ServiceConsumer.State(item, list.count(), mode))
    }

    override fun onLinkContact(contactUuid: String) {
        presenter?.linkContact(contactUuid)
    }

    override fun onUnlinkContact(lookupKey: String) {
        presenter?.unlinkContact(lookupKey)
    }

    fun getPresenter(): ContactsView? = presenter

    override fun setPresenter(presenter: ContactsView?) {
        this.presenter = presenter
    }

    override fun toggleExpanded() {
        expanded = !expanded
        // Resubscribes so that lists published from here on are cut according to the new flag.
        loadContacts()
    }

    override fun getContacts(): MutableLiveData<ServiceConsumer.State> = contacts
}
