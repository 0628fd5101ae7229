/*
 * Keeps the state of one contact's screen in LiveData and reloads it whenever the current contact
 * link changes. The init subscription handles each new contact uuid by restarting the tag-list
 * stream and recomputing the four list flags. onClose starts a separate stream that publishes the
 * contact summary to the banner and title and restarts the tag stream for that contact.
 * Subscriptions go into the base composite, and two local composites also track them so that each
 * can be replaced without stacking up.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.zipWith

class ContactInfoViewModel(
    private val contactLinkChanges: ContactLinkChanges,
    private val tagsUseCase: TagRepository,
    private val callInfoViewModel: CallInfoViewModel,
    private val oldContactInfoUseCase: ContactCallsRepository,
    private val callRepository: CallRepository2,
    private val converter: ContactMapper3,
    private val priceProposalRepository: PriceProposalRepository2,
    private val messagesRepository: CallMessageRepository,
    private val workspaceManager: WorkspacePrefs,
    private val getSimilarContactsUseCase: ContactLookup3,
    private val contactInfoUseCase: ContactRepository4
) : BaseViewModel(), ListsViewModel {

    override val subtitle                = SingleLiveEvent<String>()
    override val header                  = SingleLiveEvent<String>()
    override val footer                  = SingleLiveEvent<String>()
    override val listsState              = MutableLiveData<ListsViewModel.ListsState>()
    override val banner                  = MutableLiveData<CallerContact2>()
    override val contactItems            = MutableLiveData<List<TagItem>>()
    private val pendingLabel             = SingleLiveEvent<String>()
    /**
     * Holds only the banner subscription made in onClose; onClose clears it first, so calling it
     * again leaves one banner stream running.
     */
    private val loadDisposables          = CompositeDisposable()

    /**
     * Every emitted link is reduced to its contact uuid, and each uuid triggers both the tag
     * reload and the flag reload.
     */
    init {
        contactLinkChanges.changes
            .map { it.contactUuid }
            .let { addToCompositeDisposable(it.subscribeObservableLogged { refreshContact(it) }) }
    }

    /**
     * Holds the single live tag-list subscription; loadContactItem clears it before subscribing,
     * so only one contact's tags are published at a time.
     */
    private val tagDisposables           = CompositeDisposable()

    /**
     * Emits the current uuid on the footer event, which is the same signal that onEditTags sends.
     */
    override fun refresh() {
        footer.value = currentContactUuid()
    }

    /** The footer's observer opens the tag editor of the current contact. */
    override fun onEditTags() {
        footer.value = currentContactUuid()
    }

    override fun reset() {
        header.value = currentContactUuid()
    }

    /**
     * Passed straight to the call-info view model, which owns the toolbar.
     */
    override fun setToolbarAlpha(alpha: Float) {
        callInfoViewModel.setAlpha(alpha)
    }

    /**
     * Recomputes only the flags on resume; the tag and banner streams keep running.
     */
    override fun onResume() {
        loadContactState(currentContactUuid())
    }

    override fun onClose() {
        loadDisposables.clear()

        contactLinkChanges.changes
            .switchMap { link ->
                val contactId = link.contactUuid
                // Contacts and call count are looked up by the same contact id; either one changing
                // emits the contact's summary again for the banner.
                val contacts = oldContactInfoUseCase.observeByContact(contactId)
                // The Single is turned into an Observable so that combineLatest can pair it;
                // nothing is emitted until both the contacts and the count have produced a value.
                val count = callRepository.getCallCountForContact(contactId).toObservable()
                Observables.combineLatest(contacts, count)
            }
            .map { it.first }
            .distinctUntilChanged()
            .let { flow ->
                flow.subscribeOnDefaultObservable()
                    .observeOnMainObservable()
                    .subscribe {
                        val currentActiveWs = WorkspaceUtils.currentActiveWorkspaceId(workspaceManager)
                        val itemActiveWsId = it.workspaceId
                        // Only the first 8 characters of each workspace id are logged; a null item
                        // id prints as "null".
                        val currentActiveWsSubstring = currentActiveWs.take(8)
                        val itemActiveWsIdSubstring = itemActiveWsId?.take(8)
                        ErrorLogger.instance.logInfo("Contact", " Workspace:: current: $currentActiveWsSubstring vs item : $itemActiveWsIdSubstring")
                        callInfoViewModel.setTitle(it.name)
                        banner.value = it
                        // Restarts the tag stream for the contact now on the banner, replacing any
                        // tag subscription that refreshContact made.
                        loadContactItem(it.contactUuid)
                    }.let { addToCompositeDisposable(it.addTo(loadDisposables)) }
            }
    }

    private fun refreshContact(contactUuid: String) {
        loadContactItem(contactUuid)
        loadContactState(contactUuid)
    }

    private fun loadContactItem(contactUuid: String) {
        tagDisposables.clear()
        // Each tag list is mapped with Action.Dismiss before it is published to contactItems.
        tagsUseCase.observeContactTagLists(contactUuid).mapObservableList { it.toDomain(Action.Dismiss) }
            .let { it.subscribeObservableLogged { publishTabs(it) } }
            .let { addToCompositeDisposable(it) }
            .let { it.addTo(tagDisposables) }
    }

    private fun publishTabs(list: List<TagItem>) {
        contactItems.value = list
    }

    /**
     * Each source falls back on error (false, false, false, 0L), so a failing repository still
     * yields a ListsState. For example, two similar contacts and firstActivityAt 0 give a third
     * flag of true and a fourth of false, because only a size above 1 and a time above 0 count.
     */
    private fun loadContactState(contactUuid: String) {
        Singles.zip(
            priceProposalRepository.isContactHidden(contactUuid).onErrorReturnItem(false),
            messagesRepository.isBlocked(contactUuid).onErrorReturnItem(false),
            getSimilarContactsUseCase.findContacts(contactUuid).map { it.size > 1 }.onErrorReturnItem(false)
        )
            .zipWith(contactInfoUseCase.getContactByUuid(contactUuid).map { it.firstActivityAt }.onErrorReturnItem(0L))
            .let { zipped ->
                zipped.subscribeSingleLogged(onSuccess = {
                    val ky = it.second
                    listsState.value = ListsViewModel.ListsState(it.first.first, it.first.second, it.first.third, ky > 0)
                })
            }.also { addToCompositeDisposable(it) }
    }

    /**
     * Read again on each call, so it reflects the latest link rather than a cached value.
     */
    private fun currentContactUuid(): String = contactLinkChanges.getCurrentContactUuid()

    companion object
}
