/*
 * Backs the price proposal list screen and forwards its user actions to a bound EditProposalView.
 * The visible list comes from the active workspace's proposals, recomputed whenever the
 * assigned-member filter changes, then mapped, sorted newest first and published to LiveData.
 * Sending a proposal sends and deletes the draft, then records analytics and fetches a link for
 * the view to open; sharing builds a share intent first. Filter state and selection are delegated
 * to filterByAssignedDelegate. View actions take effect only after bindView, because every call
 * through a null view is skipped.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables

class PriceProposalViewModel(
    private val workspaceManager: WorkspaceManager,
    private val proposalRepository: PriceProposalRepository,
    private val mapper: ContactItemMapper,
    private val removePriceProposalUseCase: RemovePriceProposalUseCase,
    private val getShareProposalIntentUseCase: ProposalShareIntentFactory,
    private val getPriceProposalLinkUseCase: PriceProposalLoader,
    private val priceProposalChangeHandler: ContactDeleter,
    private val sendBusinessCardDelegate: BusinessCardDelegate,
    private val analyticsTracker: AnalyticsTracker,
    private val filterByAssignedDelegate: FilterByAssignedDelegate,
    private val syncProgress: SyncProgress,
    private val syncUseCase: SyncUseCase
) : BaseViewModel2(),
    ProposalActions,
    FilterSubscriber by filterByAssignedDelegate,
    SyncStatusProvider {
    private val proposals = MutableLiveData<List<ProposalItem>>()
    val errors = SingleLiveEvent<Throwable>()
    /**
     * Emitted only from emitSignal.
     */
    override val signal = Signal()
    /**
     * Null until bindView is called; every view call below goes through ?. and is dropped while it
     * is null.
     */
    var view: EditProposalView? = null
    /**
     * Set together with the business card delegate's permission helper in bindPermissionHelper.
     */
    private var state: PermissionHelper? = null

    init {
        // Підписуємося на оновлення списку пропозицій
        addToCompositeDisposable(subscribeOn(buildProposalList()) { publishProposals(it) })
        // Binds the filter delegate to the QUOTES assignment and ties that subscription's lifetime
        // to onCleared.
        disposeOnCleared(filterByAssignedDelegate.bindFilter(FilterAssignment.QUOTES))
    }

    override fun onRemoveProposalClick(proposalUuid: String) {
        // Nothing is removed here; removal runs only when the view later invokes this callback.
        view?.setRemoveCallback { requestProposalLink(proposalUuid) }
    }

    override fun onContactClick(contactUuid: String) {
        view?.openContact(contactUuid)
    }

    /**
     * Emits the sync in-progress flags as this screen's enabled state.
     */
    override fun observeEnabled(): Observable<Boolean> = syncProgress.observeInProgress()

    override fun onRefresh() {
        syncUseCase.sync()
    }

    override fun onViewProposalClick(proposalId: String) {
        view?.openProposal(proposalId)
    }

    override fun onEditProposalClick(uuid: String, contactUuid: String?) {
        view?.openEditPriceProposal(uuid, contactUuid, true)
    }

    override fun onCloseClick() {
        view?.onClose2()
    }

    override fun onSendProposalClick(uuid: String, contactUuid: String?) {
        sendProposal(uuid)
    }

    /**
     * On completion the proposal counts as sent and its link is fetched; on failure only the error
     * message is shown.
     */
    private fun sendProposal(uuid: String) {
        subscribeWithError(
            priceProposalChangeHandler.sendDraftProposalsAndDelete(uuid),
            ::showProposalError
        ) {
            onProposalSent(uuid)
        }
    }


    override fun onShareProposalClick(uuid: String, contactUuid: String?) {
        // The intent is built first, then the draft is sent and deleted, so the intent reaches the
        // view only after that completes. If either step fails, the error message is shown
        // instead.
        val disposable = getShareProposalIntentUseCase
            .createShareIntent(uuid)
            .flatMap { priceProposalChangeHandler.sendDraftProposalsAndDelete(uuid).toSingle { it } }
        addToCompositeDisposable(subscribeSingleLogged(disposable, onError = ::showProposalError, onSuccess = { sendIntentToView(it) }))
    }

    override fun onProposalClick(
        uuid: String,
        contactUuid: String?,
    ) {
        view?.openEditPriceProposal(uuid, contactUuid)
    }

    override fun onContactSelected(
        contactUuid: String,
        contactName: String,
    ) {
    }

    override fun onCancelClick() {
        view?.onCancel()
    }

    override fun bindView(value: EditProposalView?) {
        // The delegate receives the same view, so business card sending talks to whatever view is
        // bound here.
        sendBusinessCardDelegate.setView(value)
        this.view = value
    }

    override fun bindPermissionHelper(value: PermissionHelper?) {
        sendBusinessCardDelegate.setPermissionHelper(value)
        this.state = value
    }

    override fun sendBusinessCard(
        receivers: List<Receiver>,
        message: String,
        type: MessageType,
    ) {
        sendBusinessCardDelegate.sendBusinessCardToReceivers(receivers, message)
    }

    override fun emitSignal() {
        signal.emit()
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the delegate after the base class has cleaned up its own subscriptions.
        sendBusinessCardDelegate.release()
    }

    private fun onProposalSent(uuid: String) {
        // The event is tracked before the URL fetch starts, so it is recorded even if that fetch
        // fails.
        analyticsTracker.trackEvent("MAKE_PRICE_PROPOSAL_SENT")
        loadProposalUrl(uuid)
    }


    private fun loadProposalUrl(uuid: String) {
        // A failed fetch reaches showSendUrlError rather than showProposalUrl.
        val disposable = getPriceProposalLinkUseCase
            .fetchPriceProposal(uuid)
        addToCompositeDisposable(
            subscribeSingleLogged(
                disposable,
                onError = ::showSendUrlError,
                onSuccess = ::showProposalUrl
            )
        )
    }
    private fun emptyErrorMessage(it: Throwable) = ""

    private fun showSendUrlError(
        @Suppress(
            "UNUSED_PARAMETER"
        ) throwable: Throwable,
    ) {
        view?.deleteMessage(R.string.price_proposal_couldnt_send_url)
    }

    private fun showProposalUrl(url: String) {
        analyticsTracker.trackEvent("SEND_PRICE_PROPOSAL_URL")
        view?.openLink(url)
    }

    private fun requestProposalLink(proposalUuid: String) {
        // The removal result is not passed on; completion does nothing further.
        addToCompositeDisposable(removePriceProposalUseCase.removeProposal(proposalUuid).subscribeCompletableComplete(::doNothing))
    }

    private fun doNothing() = Unit

    private fun sendIntentToView(it: Intent) {
        analyticsTracker.trackEvent("SEND_PRICE_PROPOSAL")
        view?.startActivityIntent(it)
    }

    private fun showProposalError(@Suppress("UNUSED_PARAMETER") throwable: Throwable) {
        view?.deleteMessage(R.string.price_proposal_couldnt_send_url)
    }

    override fun observeState(): Observable<AssignFilterMode> =
        filterByAssignedDelegate.observeState()

    override fun clearSelection() = filterByAssignedDelegate.clearSelection()

    override fun getAllKeys() = filterByAssignedDelegate.getAllKeys()

    private fun publishProposals(proposals: List<ProposalItem>) {
        // Uses setValue on the LiveData, which LiveData only accepts on the main thread.
        observeProposals().value = proposals
    }

    override fun onMembersEmails(membersEmails: List<String>) = filterByAssignedDelegate.onMembersEmails(membersEmails)

    private fun getFilterMode() = filterByAssignedDelegate.getState()

    override fun observeProposals() = proposals

    override fun observeSelectedIds(): Observable<HashSet<String>> = filterByAssignedDelegate.observeSelectedIds()


    /**
     * switchMap drops the previous workspace's proposal stream whenever the active workspace id
     * changes, so only the current workspace's proposals are listed.
     */
    private fun buildProposalList(): Observable<List<ProposalItem>> {
        // Отримуємо потік з активним workspaceId
        val activeLists = workspaceManager.observeActiveWorkspaceId()
            .switchMap { workspaceId -> proposalRepository.observePriceProposals(workspaceId) }

        // Отримуємо потік для фільтрування
        val filterParameters: Observable<Unit> = filterByAssignedDelegate.observeDebouncedChanges()
            .startWith(Observable.just(Unit))

        // Комбінуємо два драйвери для фінального результату
        return Observables.combineLatest(activeLists, filterParameters) { allProposals, _ ->
            allProposals.filter { it.details?.isAttrNotShow != true }
                .filter { getAllKeys().contains(it.assignedMember.email) || getAllKeys().isEmpty() }
        }.map { filteredProposals ->
            filteredProposals.map { mapper.mapToItem(it, getFilterMode() == AssignFilterMode.FILTER) }
                .sortedWith(ReverseOrderComparator())
        }.distinctUntilChanged()
    }


}
