package unnamed

import ai.sync.calls.billing.ui.PriceProposalLauncher
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables

/** The proposal list screen's [CreateQuoteViewModel]: the active workspace's proposals, newest first. */
class ProposalListViewModel(
    private val workspaceManager: WorkspacePrefs,
    private val proposalRepository: PriceProposalRepository2,
    private val mapper: ContactItemMapper,
    private val removeProposalUseCase: PriceProposalInteractor,
    private val shareIntentFactory: ProposalShareIntentFactory,
    private val proposalLinkLoader: PriceProposalLoader,
    private val proposalChangeHandler: ContactDeleter,
    private val messageSender: MultiChannelSender,
    private val proposalLauncher: PriceProposalLauncher,
    private val analyticsTracker: EventTracker2,
    private val filterDelegate: WorkspaceMembersPresenter,
    private val syncProgress: SyncStatusManager,
    private val syncUseCase: SyncUseCase,
) : BaseViewModel(), CreateQuoteViewModel, SearchContract by filterDelegate {

    override var navigation: EditProposalView? = null
        set(value) {
            field = value
            messageSender.setTemplate(value)
        }
    override var rxPermissions: RxPermissions? = null
        set(value) {
            field = value
            messageSender.setSchedule(value)
        }

    override val proposals = MutableLiveData<List<ProposalSummary>>()
    override val finishEvents = UnitSignal()
    override val progressObservable: Observable<Boolean> get() = syncProgress.observeEnabled()
    override val selectedMembersObservable: Observable<Set<String>> get() = filterDelegate.observeSelectedIds().map { it }
    override val assignFilterObservable: Observable<FilterMode> get() = filterDelegate.observeState()

    init {
        disposeOnCleared(filterDelegate.bindFilter(ProposalFilter.QUOTES))
        disposeOnCleared(buildProposalList().subscribeObservableLogged { proposals.value = it })
    }

    private fun buildProposalList(): Observable<List<ProposalSummary>> {
        val workspaceProposals = workspaceManager.observeActiveWorkspaceId()
            .switchMap { proposalRepository.observePriceProposals(it) }
        val filterChanges = filterDelegate.observeDebouncedChanges().startWithItem(Unit)
        return Observables.combineLatest(workspaceProposals, filterChanges) { all, _ ->
            val keys = filterDelegate.getAllKeys()
            all.filter { !it.proposal.notShow && (keys.isEmpty() || keys.contains(it.assignedMember.email)) }
                .sortedByDescending { it.proposal.createdAt }
                .map { mapper.mapToItem(it, filterDelegate.getState() == FilterMode.FILTER) }
        }.distinctUntilChanged()
    }

    override fun onBack() = finishEvents.emit()

    override fun refresh() = syncUseCase.syncAllData()

    override fun onAdd() {
        navigation?.onClose2()
    }

    override fun onCreate() {
        navigation?.onClose2()
    }

    override fun onSelectionDone() = filterDelegate.clearSelection()

    override fun sendMessage(receivers: List<SmsReceiver>, text: String, type: MessageType) =
        messageSender.sendMessage(receivers, text, type)

    override fun openProposal(proposalUuid: String) {
        navigation?.openProposal(proposalUuid)
    }

    override fun editProposal(proposalUuid: String, contactUuid: String?) {
        navigation?.openEditPriceProposal(proposalUuid, contactUuid)
    }

    override fun duplicateProposal(proposalUuid: String, contactUuid: String?) {
        navigation?.openEditPriceProposal(proposalUuid, contactUuid, true)
    }

    /** Resending shares the proposal's PDF; a draft counts as sent once the intent is built. */
    override fun resendProposal(proposalUuid: String, contactUuid: String?) {
        val share = shareIntentFactory.shareProposal(proposalUuid)
            .flatMap { intent -> proposalChangeHandler.onProposalShared(proposalUuid).toSingle { intent } }
        addToCompositeDisposable(share.subscribeSingleLogged { intent ->
            analyticsTracker.trackEvent("SEND_PRICE_PROPOSAL")
            navigation?.startActivityIntent(intent)
        })
    }

    override fun shareProposalLink(proposalUuid: String, contactUuid: String?) {
        addToCompositeDisposable(proposalLinkLoader.fetchPriceProposal(proposalUuid).subscribeSingleLogged(
            onError = { navigation?.deleteMessage(com.tormetia.leader.R.string.price_proposal_couldnt_send_url) },
        ) { url ->
            analyticsTracker.trackEvent("SEND_PRICE_PROPOSAL_URL")
            navigation?.openLink(url)
        })
    }

    /** Asks first; the proposal is removed only once the user confirms. */
    override fun deleteProposal(proposalUuid: String) {
        navigation?.setRemoveCallback {
            addToCompositeDisposable(removeProposalUseCase.acceptProposal(proposalUuid).subscribeCompletableComplete {})
        }
    }

    override fun createProposalForContact(contactUuid: String?) = proposalLauncher.launchPriceProposal(contactUuid)

    override fun sendBusinessCard(contactUuid: String?, contactName: String) {
        contactUuid?.let { messageSender.sendBusinessCardDelegate.shareContactWithBusinessCard(ShareContact(it, contactName)) }
    }

    override fun onCleared() {
        super.onCleared()
        messageSender.reset()
    }
}
