/*
 * Backs a screen that shares a price proposal's PDF. The init block loads the proposal, its
 * creator's team member and the prepared PDF, then fills the LiveData fields and stores proposalId
 * and ownerUuid. The share flow (showDialog) and the accept flow (onBackPressed) read that stored
 * state.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class PriceProposalSharePresenter constructor(
        private val context: Context,
        private val getShareProposalIntentUseCase: ProposalShareIntentFactory,
        private val analyticsTracker: EventTracker2,
        private val priceProposalChangeHandler: ContactDeleter,
        private val generatePriceProposalPdfUseCase: ProposalPdfService,
        private val teamMembersUseCase: TeamMemberUseCase,
        removePriceProposalUseCase: PriceProposalInteractor,
        repository: PriceProposalRepository2,
        private val args: Arguments
) : BaseViewModel2(), PriceProposalView {

    /**
     * Set by setListener; every navigation call does nothing while it is null.
     */
    private var view: PriceProposalNavigation? = null
    private var ownerUuid: String? = null
    /**
     * Assigned only in applyProposal, so the methods that read it must not run before the first
     * load succeeds.
     */
    private lateinit var proposalId: String

    private val progressState = UnitSignal()
    private val linkUri = MutableLiveData<Uri>()
    private val shareText = MutableLiveData<String>()
    private val enabledState = MutableLiveData<Boolean>()
    private val errorEvent = UnitSignal()
    private val proposalSummary = MutableLiveData<CreatedByInfo>()
    private val shareSubject = PublishSubject.create<Unit>()
    private val reloadSubject = PublishSubject.create<Unit>()

    data class Arguments(
            val proposalId: String
    )

    /**
     * Wires three chains: the load below, a share chain fed by showDialog and an accept chain fed
     * by onBackPressed. The share chain reads linkUri.value!!, so a link must already be set. It
     * builds the intent on the io scheduler and deletes drafts for proposalId before emitting the
     * intent. On error it re-enables and completes that inner step, so later shares still run. The
     * accept chain keeps only the first completed accept (take(1)) and then emits the navigator
     * signal.
     */
    init {
        setEnabled(false)
        // Proposal, then team member, then PDF preparation. The pair carried forward is the
        // proposal with its optional team member.
        val disposable = repository.getPriceProposal(args.proposalId)
                .flatMap { proposal ->
                    fetchTeamMember(proposal)
                            .map { proposal to it }
                }
                .flatMap { data ->
                    val proposal = data.first
                    val second = data.second
                    generatePriceProposalPdfUseCase.prepareProposalPdf(proposal)
                            .map { it to second }
                }
                .subscribeSingleLogged(onSuccess = { applyProposal(it) })
        disposable.addToCompositeDisposable()

        (
                shareSubject.map { linkUri.value!! to ownerUuid }
                        .doOnNext { setEnabled(false) }
                        .observeOn(Schedulers.io())
                        .flatMapMaybe { (link, _) ->
                            getShareProposalIntentUseCase.shareWithContact(link, ownerUuid)
                                    .flatMap { intent -> priceProposalChangeHandler.sendDraftProposalsAndDelete(proposalId).toSingle { intent } }
                                    .toMaybe()
                                    .doOnError { setEnabled(true) }
                                    .onErrorComplete()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { setEnabled(true) }
                        .subscribeBy(onNext = { handleShareIntent(it) })).addToCompositeDisposable()

        (
                reloadSubject.map { proposalId }
                        .doOnNext { setEnabled(false) }
                        .observeOn(Schedulers.io())
                        .flatMapSingle { removePriceProposalUseCase.acceptProposal(it).toSingle {} }
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onNext = { dismissProgress(it) })
        ).addToCompositeDisposable()
    }

    /**
     * Emits the same signal as refresh once the accept chain finishes.
     */
    private fun dismissProgress(unit: Unit) {
        getNavigator().emit()
    }

    private fun handleShareIntent(intent: Intent) {
        analyticsTracker.trackEvent("SEND_PRICE_PROPOSAL")
        view?.sharePdf(intent)
    }

    private fun applyProposal(data: Pair<PriceProposalWithContact, Maybe2<TeamMember>>) {
        val (proposal, teamMember) = data
        val link = proposal.proposal.pdfFileUri
        // ownerUuid stays null when the proposal has no contact.
        ownerUuid = proposal.contact?.uuid
        proposalId = proposal.proposal.uuid
        linkUri.value = Uri.parse(link)
        shareText.value = ProposalTitleFormatter.formatProposalTitle(context, proposal.proposal.resolveNumber(), proposal.proposal.title)
        // Null when no team member was found, so CreatedByInfo is built only for a known creator.
        proposalSummary.value = teamMember
                ?.get()
                ?.let { CreatedByInfo(it, proposal.updatedAt) }
        setEnabled(true)
    }

    /**
     * The lookup needs both the workspace id and the creator email; if either is missing it yields
     * an empty Maybe2 without querying.
     */
    private fun fetchTeamMember(proposal: PriceProposalWithContact): Single<Maybe2<TeamMember>> {
        val workspaceId = proposal.proposal.workspaceId
        val creatorEmail = proposal.proposal.createdBy
        return if (workspaceId != null && creatorEmail != null) {
            teamMembersUseCase.observeTeamMemberByEmail(workspaceId, creatorEmail)
        } else {
            Single.just(NoneValue.instance)
        }
    }

    /**
     * Goes through the main thread because the share chain's error handler calls this on the io
     * scheduler, and LiveData.setValue must run on the main thread.
     */
    private fun setEnabled(enable: Boolean) {
        MainThreadUtils.runOnMainThread { postEnabled(enable) }
    }

    private fun postEnabled(enable: Boolean) {
        isProcessing().value = enable
    }

    override fun showProgress() {
        // Passes true (duplicate), where showPermission passes false. Both read the lateinit
        // proposalId.
        view?.openEditProposal(proposalId, ownerUuid, true)
    }

    override fun hideProgress() {
        view?.openSettings()
    }

    /**
     * Holds the flag written by setEnabled: true when actions are available, false while loading
     * or sharing.
     */
    override fun isProcessing(): MutableLiveData<Boolean> = enabledState

    override fun getSettingsState(): MutableLiveData<CreatedByInfo> = proposalSummary

    override fun getNavigator(): UnitSignal = progressState

    override fun refresh() {
        getNavigator().emit()
    }

    /**
     * Each call starts another share even if one is running, since flatMapMaybe runs them
     * concurrently.
     */
    override fun showDialog() {
        shareSubject.onNext(Unit)
    }

    override fun dismiss() {
        getRouter().emit()
    }

    override fun setListener(view: PriceProposalNavigation?) {
        this.view = view
    }

    override fun getRouter(): UnitSignal = errorEvent

    /**
     * Only the first completed accept reaches the navigator; presses after that find the chain
     * finished.
     */
    override fun onBackPressed() {
        reloadSubject.onNext(Unit)
    }

    override fun showPermission() {
        view?.openEditProposal(proposalId, ownerUuid, false)
    }

    override fun getPhotoUri(): MutableLiveData<Uri> = linkUri

    /**
     * A proposal id takes priority and opens that proposal. Otherwise a non-null link replaces the
     * shown URI, and with both null nothing happens.
     */
    override fun openProposal(link: Uri?, proposalId: String?) {
        if (proposalId != null) {
            view?.openProposal(proposalId)
        } else if (link != null) {
            linkUri.value = link
        }
    }

    override fun getTitle(): MutableLiveData<String> = shareText

    companion object

}
