/*
 * Shows a contact's price proposal history as a list that can be expanded. Each contact change
 * reloads the history through the repository, maps and sorts it, and publishes a render state into
 * the LiveData `state`. The expanded flag decides how much of the list is shown, and toggling it
 * rebuilds the subscription.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import unnamed.ContactListState.ContactListMode.DISABLED
import unnamed.ContactListState.ContactListMode.SEE_LESS
import unnamed.ContactListState.ContactListMode.SEE_MORE

class ContactLinksViewModel2(
    private val contactLinkChanges: ContactLinkChanges,
    private val repository: PriceProposalRepository2,
    private val mapper: ProposalMapper4
) : BaseViewModel(), ContactListState {

    /**
     * The uuid is read from contactLinkChanges on each access, so it always reflects the current
     * contact.
     */
    private val contactId get() = contactLinkChanges.getCurrentContactUuid()

    private var view: SelectionListener2? = null
    private var expanded = false

    override val state = MutableLiveData<ContactListState.ContactListRenderState>()

    private val maxVisibleLinks = 2
    private val disposables = CompositeDisposable()

    init { loadLinks() }

    /**
     * This sets the LiveData value directly, so it expects to be called on the main thread.
     */
    private fun publishLinks(links: List<PaymentProposal>) {
        state.value = ContactListState.ContactListRenderState(
            items = if (expanded) links else links.take(maxVisibleLinks),
            count = links.size,
            mode = if (links.size <= maxVisibleLinks) {
                DISABLED
            } else {
                if (expanded) SEE_LESS else SEE_MORE
            }
        )
    }

    private fun loadLinks() {
        // Clearing first disposes the previous subscription, so a reload never leaves two streams
        // publishing at once.
        disposables.clear()

        repository.run {
            // switchMap abandons an earlier contact's history when a new change arrives. Errors
            // become an empty list so the stream keeps running. Results are sorted newest
            // timestamp first.
            contactLinkChanges.changes.switchMap { link ->
                getPriceProposalHistory(link.contactUuid)
                    .onErrorReturn { emptyList() }
            }
        }.map { history ->
            history.map { priceProposal -> mapper.map(priceProposal) }
                .sortedWith { o1, o2 -> compareValues(o2.timestamp, o1.timestamp) }
        }.run {
            // The subscription is added to the local disposables, which the next loadLinks clears,
            // and it is also passed to addToCompositeDisposable.
            subscribeObservableLogged(onNext = { publishLinks(it) })
        }.addTo(disposables).run { addToCompositeDisposable(this) }
    }

    override fun setNavigation(view: SelectionListener2?) { this.view = view }

    override fun onProposalClicked(proposalId: String) { view?.onProposalSelected(proposalId) }

    override fun onCreateProposalClick() { view?.onContactSelected(contactId) }

    /**
     * Reloading resubscribes to the changes stream, so the list is published again with the new
     * expanded setting.
     */
    override fun onSeeMoreClick() { expanded = !expanded; loadLinks() }
}
