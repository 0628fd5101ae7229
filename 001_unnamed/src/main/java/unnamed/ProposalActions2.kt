package unnamed

import ai.sync.calls.billing.ui.TaskLauncher
import ai.sync.calls.logging.AppLogger
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The price proposal editor's view model (create, edit, duplicate): the rows of CommentItems, their totals, and the
 * save/submit that makes the PDF and opens the preview (the preview stores the proposal).
 */
class ProposalActions2(
    private val request: ProposalRequest,
    private val state: PriceProposalState,
    private val repository: PriceProposalRepository2,
    private val contacts: ContactManager,
    private val settingsRepository: WorkspaceSettingsRepository,
    private val workspacePrefs: WorkspacePrefs,
    private val settingsHolder: PriceProposalSettingsHolder,
    private val localSettings: LocalSettingsStore,
    private val pdfGenerator: PdfGenerator,
    private val pdfExporter: PdfExporter,
    private val shareIntents: ProposalShareIntentFactory,
    private val taskLauncher: TaskLauncher,
) : BaseViewModel(), PriceProposalContract {

    /** mode null: a new proposal; EDIT / DUPLICATE: of the proposal [proposalId]. */
    data class ProposalRequest(val mode: Mode?, val contactId: String?, val proposalId: String? = null)

    enum class Mode { EDIT, DUPLICATE }

    override val router = UnitSignal()
    override val navigation = UnitSignal()
    override val dialogNavigation = UnitSignal()

    private var actions: ProposalActions? = null
    private var permissions: RxPermissions? = null
    private var contact: Contact? = null
    private var relation: PriceProposalRelation? = null
    private var title = ""
    private var client: String? = null
    private var comment: String? = null
    private var status = PriceProposalStatus.DRAFT
    private var items = mutableListOf<ProposalItem>()
    private var discount: Discount? = null
    private var settings: PriceProposalSettings? = null
    private var number = 1
    private var changed = false
    private var restored = false

    private val loading = MutableLiveData(false)
    private val saving = MutableLiveData(false)
    private val rows = MutableLiveData<List<CommentItems>>()
    private val titles = MutableLiveData<String>()
    private val totals = MutableLiveData<PriceTotal>()
    private val readOnly = MutableLiveData(false)
    private val canSave = MutableLiveData(false)
    private val closes = SingleLiveEvent<Unit>()
    private val cancels = SingleLiveEvent<Unit>()
    private val noItems = SingleLiveEvent<Unit>()
    private val panel = MutableLiveData<Boolean>()
    private val clientMissing = SingleLiveEvent<Boolean>()
    private val clientErrors = MutableLiveData<Boolean>()
    private val focus = MutableLiveData<Boolean>()
    private val currency = MutableLiveData<String>()
    private val discountEvents = MutableLiveData<TotalAdapter.DiscountEvent>()

    init {
        loading.value = true
        val proposalId = request.proposalId
        val load: Completable = if (proposalId != null) {
            repository.getPriceProposal(proposalId).observeOnMain().doOnSuccess { applyProposal(it) }.ignoreElement()
        } else {
            workspacePrefs.activeWorkspaceIdSingle().flatMap { settingsRepository.getWorkspaceSettings(it) }.observeOnMain()
                .doOnSuccess {
                    val loaded = it.get()
                    settings = loaded
                    number = maxOf(localSettings.getLastProposalNumber() + 1, loaded?.startPriceProposalNumber ?: 1)
                    focus.value = true
                }.ignoreElement()
        }
        addToCompositeDisposable(load.subscribeOn(Schedulers.io()).subscribe({
            request.contactId?.takeIf { contact == null }?.let(::loadContact)
            currency.value = currencyCode()
            publish()
        }, {
            AppLogger.logDebug("Proposal", "load failed", it)
            publish()
            if (request.proposalId != null) closes.value = Unit
        }))
    }

    private fun applyProposal(loaded: PriceProposalWithContact) {
        val proposal = loaded.proposal
        contact = loaded.contact
        relation = proposal.relation
        if (!restored) {
            title = proposal.title.orEmpty()
            client = proposal.client
            comment = proposal.description
        }
        status = if (request.mode == Mode.DUPLICATE) PriceProposalStatus.DRAFT else proposal.status
        if (!restored) {
            items = proposal.items.map { ProposalItem(it.order ?: 0, it.description, it.qty, it.amount) }.toMutableList()
            discount = proposal.discount
        }
        settings = proposal.settings
        settingsHolder.settings = proposal.settings
        number = if (request.mode == Mode.DUPLICATE) localSettings.getLastProposalNumber() + 1 else (proposal.number ?: 1)
        titles.value = title
    }

    private fun loadContact(contactId: String) {
        addToCompositeDisposable(contacts.getContacts(listOf(contactId)).subscribeOn(Schedulers.io()).observeOnMain()
            .subscribe({ found ->
                contact = found.firstOrNull() ?: contact
                if (client.isNullOrBlank()) client = contact?.name
                relation = contact?.let { PriceProposalRelation.ofContact(it.uuid) }
                publish()
            }, { AppLogger.logDebug("Proposal", "contact load failed", it) }))
    }

    private fun currencyCode(): String = settings?.currency ?: "USD"

    private fun describedItems() = items.filter { !it.description.isNullOrBlank() }

    private fun totalsNow(): PriceTotal = DiscountCalculator.calculateTotals(describedItems(), discount, settings)

    /** The rows in the order the fragment's positions expect: receiver, title, client, items (+ one empty), divider, total, comment, status. */
    private fun publish() {
        loading.value = false
        if (items.lastOrNull()?.let { it.description.isNullOrBlank() } != true) items.add(ProposalItem(items.size + 1, null, null, null))
        val total = totalsNow()
        rows.value = listOf(
            CommentItems.PriceProposalReceiverItem(contact, true),
            CommentItems.EditProposalTitle(title),
            CommentItems.ClientItem(client),
        ) + items.map { CommentItems.Proposal(it.order, it.description, it.quantity, it.amount, currencyCode()) } +
            listOf(CommentItems.Item, CommentItems.Total(total), CommentItems.Comment(comment), CommentItems.Status(status, PriceProposalStatus.entries))
        totals.value = total
        refreshState()
    }

    private fun refreshState() {
        val ready = contact != null && describedItems().isNotEmpty()
        if (canSave.value != ready) canSave.value = ready
        if (panel.value != ready) panel.value = ready
        readOnly.value = status == PriceProposalStatus.DELETED
    }

    override fun observeIsLoading(): LiveData<Boolean> = loading

    override fun observeIsSaving(): LiveData<Boolean> = saving

    override fun updateItem(position: Int, description: String?, quantity: Double?, amount: Double?) {
        val index = position - FIRST_ITEM_ROW
        if (index !in items.indices) return
        items[index] = ProposalItem(index + 1, description, quantity, amount)
        changed = true
        totals.value = totalsNow()
        refreshState()
    }

    override fun close() {
        changed = false
        state.clear()
    }

    override fun updateTitle(text: String) {
        if (text == title) return
        title = text
        titles.value = text
        changed = true
    }

    override fun updateClient(client: String) {
        if (client == this.client) return
        this.client = client
        changed = true
        if (clientErrors.value == true && client.isNotBlank()) clientErrors.value = false
    }

    override fun updateStatus(status: PriceProposalStatus) {
        this.status = status
        changed = true
        refreshState()
    }

    /** Saves as sent: the preview opens with its "save and send". */
    override fun submit() = openPreview(isDraft = false)

    override fun attachedNavigation(): ProposalActions? = actions

    override fun observeTitle(): LiveData<String> = titles

    /** The receiver row's change button: the contact picker replaces the editor until a contact is picked. */
    override fun onConfirm() {
        actions?.dismiss()
    }

    /** Shares the proposal's PDF as it stands now (not stored). */
    override fun askForPriceProposalPdfExport() {
        if (!validate()) return
        addToCompositeDisposable(makePdf().flatMap { shareIntents.shareWithContact(it, contact?.uuid) }.observeOnMain()
            .subscribe({ actions?.handleIntent(it) }, { showPdfError(it) }))
    }

    override fun createNewTaskForProposal() {
        taskLauncher.launchTask()
    }

    override fun observeItems(): LiveData<List<CommentItems>> = rows

    override fun onEvent(event: ProposalEvent) {
        Logger.d(LogCategory.PROPOSAL) { "event $event" }
    }

    override fun restoreInstanceState(savedInstanceState: Bundle) {
        restored = true
        title = savedInstanceState.getString(KEY_TITLE) ?: title
        client = savedInstanceState.getString(KEY_CLIENT) ?: client
        comment = savedInstanceState.getString(KEY_COMMENT) ?: comment
        savedInstanceState.getParcelableArrayList<ProposalItem>(KEY_ITEMS)?.let { items = it.toMutableList() }
        discount = savedInstanceState.getParcelable<Discount>(KEY_DISCOUNT) ?: discount
        changed = savedInstanceState.getBoolean(KEY_CHANGED)
        savedInstanceState.getString(KEY_CONTACT)?.let(::loadContact)
        publish()
    }

    override fun observeProposal(): LiveData<PriceTotal> = totals

    override fun observeIsReadOnly(): LiveData<Boolean> = readOnly

    override fun attachNavigation(navigation: ProposalActions?) {
        actions = navigation
    }

    override fun attachPermissions(permissions: RxPermissions?) {
        this.permissions = permissions
    }

    override fun applyHostPayload(payload: PickerCallerInfo) {
        client = payload.name ?: client
        changed = true
        loadContact(payload.contactUuid)
    }

    /** Saves as a draft: the preview opens with its "save and finish". */
    override fun save() = openPreview(isDraft = true)

    override fun discardChanges() {
        changed = false
        state.clear()
    }

    override fun sendProposal(pdfUri: Uri, proposalUuid: String) = sharePdf(pdfUri, proposalUuid)

    override fun closeEvents(): LiveData<Unit> = closes

    override fun cancelRequests(): LiveData<Unit> = cancels

    override fun noItemsErrors(): LiveData<Unit> = noItems

    override fun panelVisibility(): LiveData<Boolean> = panel

    override fun clientEmptyFieldErrors(): LiveData<Boolean> = clientMissing

    override fun clientFieldValidation(): LiveData<Boolean> = clientErrors

    override fun focusChanges(): LiveData<Boolean> = focus

    override fun currencyChanges(): LiveData<String> = currency

    override fun updateComment(text: String) {
        comment = text
        changed = true
    }

    override fun observeIsSubmitEnabled(): LiveData<Boolean> = canSave

    /** Re-makes the rows so that one empty item stays at the end (the item rows call it when a description empties or fills). */
    override fun addItem() {
        while (items.size > 1 && items.last().description.isNullOrBlank() && items[items.size - 2].description.isNullOrBlank()) {
            items.removeAt(items.size - 1)
        }
        publish()
    }

    override fun setRelation(relation: PriceProposalRelation) {
        this.relation = relation
        if (relation.type == PriceProposalRelation.TYPE_CONTACT) relation.id?.let(::loadContact)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_CLIENT, client)
        outState.putString(KEY_COMMENT, comment)
        outState.putParcelableArrayList(KEY_ITEMS, ArrayList(items))
        outState.putParcelable(KEY_DISCOUNT, discount)
        outState.putBoolean(KEY_CHANGED, changed)
        outState.putString(KEY_CONTACT, contact?.uuid)
    }

    override fun observeStatusChanges(): LiveData<TotalAdapter.DiscountEvent> = discountEvents

    override fun showError() {
        validate()
    }

    /** A discount above the subtotal is not applied: the total row shows "enter up to the subtotal". */
    override fun applyDiscount(discount: Discount) {
        val subtotal = totalsNow().subtotal
        if (DiscountCalculator.calculateDiscountAmount(subtotal, discount) > subtotal) {
            discountEvents.value = TotalAdapter.DiscountEvent.UpToSubtotal(subtotal)
            return
        }
        val applied = discount.takeIf { it.value > 0f }
        if (applied == this.discount) return
        this.discount = applied
        changed = true
        totals.value = totalsNow()
    }

    override fun updateNotes(text: String) = updateComment(text)

    override fun observeIsExportEnabled(): LiveData<Boolean> = canSave

    override fun onBackPressed() {
        if (changed) cancels.value = Unit else closes.value = Unit
    }

    override fun sharePdf(uri: Uri, proposalUuid: String) {
        addToCompositeDisposable(shareIntents.shareWithContact(uri, contact?.uuid).subscribeOn(Schedulers.io()).observeOnMain()
            .subscribe({ actions?.handleIntent(it) }, { showPdfError(it) }))
    }

    override fun refresh() = publish()

    private fun validate(): Boolean {
        if (contact == null) clientMissing.value = true
        else if (client.isNullOrBlank()) clientErrors.value = true
        else if (describedItems().isEmpty()) noItems.value = Unit
        else return true
        return false
    }

    private fun preview() = PriceProposalPreview(contact?.let { ContactData(it.uuid, it.name) }, comment, client, title, status,
        describedItems().mapIndexed { i, it -> ProposalItem(i + 1, it.description, it.quantity, it.amount) }, discount)

    private fun makePdf(): Single<Uri> {
        val preview = preview()
        val contactId = contact?.uuid
        return (if (contactId == null) Single.just(Maybe2.of<ContactExtendedData>(null))
                else contacts.getContactExtendedData(contactId).map { Maybe2.of(it) })
            .map { Uri.fromFile(pdfExporter.exportToPdf(pdfGenerator.createPdf(preview, settings, number, it.get()))) }
            .subscribeOn(Schedulers.io())
    }

    /** The PDF goes to the shared state and the preview, which stores the proposal (as a draft or as sent). */
    private fun openPreview(isDraft: Boolean) {
        if (saving.value == true || !validate()) return
        saving.value = true
        val preview = preview()
        addToCompositeDisposable(makePdf().observeOnMain().subscribe({ uri ->
            saving.value = false
            state.pdfUri = uri
            state.proposalId = request.proposalId
            state.contactId = contact?.uuid
            actions?.showPreview(preview, uri, number, isDraft, request.mode == Mode.DUPLICATE)
        }, {
            saving.value = false
            showPdfError(it)
        }))
    }

    private fun showPdfError(error: Throwable) {
        AppLogger.logDebug("Proposal", "PDF failed", error)
        dialogNavigation.emit()
    }

    companion object {
        /** Receiver, title and client rows come before the items. */
        private const val FIRST_ITEM_ROW = 3
        private const val KEY_TITLE = "proposal-title"
        private const val KEY_CLIENT = "proposal-client"
        private const val KEY_COMMENT = "proposal-comment"
        private const val KEY_ITEMS = "proposal-items"
        private const val KEY_DISCOUNT = "proposal-discount"
        private const val KEY_CHANGED = "proposal-changed"
        private const val KEY_CONTACT = "proposal-contact"
    }
}
