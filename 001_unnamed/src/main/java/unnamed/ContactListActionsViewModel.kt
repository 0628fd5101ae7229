package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The Contacts tab's model: the app's contacts as list rows, the assignee filter (handed to
 * [filterByAssignedDelegate]), the sync progress, and the single and bulk contact actions.
 */
class ContactListActionsViewModel(
    private val contactInfoUseCase: ContactRepository4,
    private val formatter: ContactDisplayFormatter,
    private val removeContactUseCase: RemoveContactUseCase,
    private val archiveContactUseCase: ArchiveContactUseCase,
    private val moveContactsController: MoveContactsController,
    private val assignContactUseCase: AssignContactUseCase,
    private val filterByAssignedDelegate: FilterBinder,
    private val syncProgress: SyncStatusManager,
    private val smsDelegate: MultiChannelSender,
    private val appSettingsRepository: SettingsRepository,
) : BaseViewModel(), ContactListActions, SearchContract by filterByAssignedDelegate, FlagSource by syncProgress {

    private var listener: ContactsView? = null
    private var loadDisposable: Disposable? = null
    private var importCsvTipShown = false
    private val contacts = MutableLiveData<ContactsState>()
    private val loading = MutableLiveData<Boolean>()
    private val processing = MutableLiveData(false)
    private val selectedContacts = MutableLiveData<ContactsViewState>()

    /** Asks the screen to show the import-CSV tip (once the list has loaded, until the tip was shown). */
    override val subscriptionState = UnitSignal()

    /** Closes the screen; nothing on this tab asks for it. */
    override val billingInfo = UnitSignal()

    init {
        disposeOnCleared(filterByAssignedDelegate.bindFilter(ProposalFilter.CONTACTS))
        refresh()
    }

    /** Loads the app's contacts again; each change of them replaces the rows. */
    override fun refresh() {
        showLoading()
        loadDisposable?.dispose()
        loadDisposable = addToCompositeDisposable(contactInfoUseCase.observeContactsFlow().subscribeFlowableLogged(::showContacts))
    }

    /** Hidden and archived contacts stay out; rows are sorted by name. Both pages list the app's contacts. */
    private fun showContacts(list: List<Contact>) {
        val rows = list.filterNot { it.attrNotShow || it.isArchived }
            .sortedBy { it.getDisplayName().lowercase() }
            .map(::toRow)
        if (rows.isEmpty()) showEmptyState() else contacts.value = ContactsState(rows, rows)
        loading.value = false
        if (!importCsvTipShown) subscriptionState.emit()
    }

    private fun toRow(contact: Contact): ContactListItems2 = ContactListItems2.Contact(
        contactUuid = contact.uuid,
        workspaceId = contact.workspaceId,
        phone = contact.phones.firstOrNull().orEmpty(),
        phoneList = contact.phones,
        photo = formatter.contactItemFor(contact),
        name = contact.getDisplayName(),
        isBigSpammer = contact.isBigSpammer,
        displayName = formatter.nameWithFirstPhone(contact, true),
    ).apply { email = contact.emails.firstOrNull() }

    override fun showEmptyState() {
        contacts.value = ContactsState(listOf(ContactListItems2.EmptyState), listOf(ContactListItems2.EmptyState))
    }

    override fun showLoading() {
        loading.value = true
    }

    override fun getLoadingState(): LiveData<Boolean> = loading

    override fun getSelectedContacts(): LiveData<ContactsViewState> = selectedContacts

    override fun getContacts(): LiveData<ContactsState> = contacts

    override fun isProcessing(): LiveData<Boolean> = processing

    override fun observeProgress(): Observable<Boolean> = syncProgress.observeEnabled()

    override fun setListener(vm: ContactsView?) {
        listener = vm
        smsDelegate.setTemplate(vm)
    }

    /** The screen's permission helper (set on start, cleared on stop) for the message sender. */
    override fun showError(exception: RxPermissions?) = smsDelegate.setSchedule(exception)

    override fun sendMessage(receivers: List<SmsReceiver>, text: String, type: MessageType) =
        smsDelegate.sendMessage(receivers, text, type)

    /** Back first ends a selection, else closes the screen. */
    override fun onBackPressed() {
        if (processing.value == true) onSelectionCleared() else listener?.dismiss()
    }

    override fun setActive(active: Boolean) {
        processing.value = active
    }

    override fun onSelectionCleared() {
        processing.value = false
    }

    /** The filter icon and the panel's action text drop the member filter (all members again). */
    override fun onFilterIconClicked() = clearSelection()

    override fun onActionTextClicked() = clearSelection()

    override fun onImportCsvTipShown() {
        importCsvTipShown = true
    }

    override fun onDisabledListClosed() = refresh()

    /** A row's tap (the adapters): an app contact opens; a phone-book row first gets an app contact for its number. */
    override fun addContact(contact: ContactListItems2.BaseContact) {
        if (contact !is ContactListItems2.DeviceContact) {
            listener?.openContact(contact.contactUuid.orEmpty(), contact.workspaceId.orEmpty())
            return
        }
        addToCompositeDisposable(contactInfoUseCase.findContactsByPhone(contact.phone).subscribeSingleLogged { found ->
            (found as? Some<Contact>)?.value?.let { listener?.openContact(it.uuid, it.workspaceId.orEmpty()) }
        })
    }

    /** After the "don't show" confirmation (ContactsView.showContactsRemoved): the choice is stored, the contacts hidden. */
    override fun disableContact(contactUuid: String, doNotShowThisAgain: Boolean) = disableContacts(listOf(contactUuid), doNotShowThisAgain)

    override fun disableContacts(contactUuids: List<String>, doNotShowThisAgain: Boolean) {
        appSettingsRepository.setDoNotShowPersonalContactConfirmation(doNotShowThisAgain)
        addToCompositeDisposable(contactInfoUseCase.setNotShowForContacts(contactUuids, true).subscribeCompletableComplete { })
    }

    /** Hides the contacts from the app: asks first unless the user chose not to be asked again. */
    private fun hideContacts(contactUuids: List<String>) {
        if (contactUuids.isEmpty()) return
        if (appSettingsRepository.isDoNotShowPersonalContactConfirmation()) disableContacts(contactUuids, true)
        else listener?.showContactsRemoved(contactUuids)
    }

    override fun removeContact(contactUuid: String) = hideContacts(listOf(contactUuid))

    override fun dialPhoneNumber(contactUuid: String, contactWorkspaceId: String, phoneNumber: String) {
        listener?.callContact(contactUuid, contactWorkspaceId, phoneNumber)
    }

    override fun confirmContactAction(contactUuid: String, onConfirmed: () -> Unit) {
        listener?.confirmAction(onConfirmed)
    }

    /** The selection's archive action (the adapters' id_archive). */
    override fun onSelectedDelete(selectedItems: List<Receiver>) = onSelectedArchive(selectedItems)

    override fun onSelectedPin(selectedItems: List<Receiver>) = hideContacts(selectedItems.mapNotNull { it.contactUuid })

    /** Archives the selected contacts after the archive confirmation. */
    override fun onSelectedArchive(selectedItems: List<Receiver>) {
        listener?.confirmAction { onArchiveContacts(selectedItems.mapNotNull { it.contactUuid }) }
    }

    /** Archives the contacts; the snackbar's undo brings them back. */
    override fun onArchiveContacts(contactUuids: List<String>, removeColumnId: String?) {
        addToCompositeDisposable(archiveContactUseCase.archiveContacts(contactUuids).subscribeSingleLogged { handles ->
            listener?.showUndoSnackbar(contactUuids.size) {
                addToCompositeDisposable(archiveContactUseCase.restoreContacts(contactUuids, handles).subscribeCompletableComplete { })
            }
        })
    }

    /** Writes one email to the selected contacts that have an address (the first as recipient, the rest in copy). */
    override fun onSelectedMark(selectedItems: List<Receiver>) {
        val emails = selectedItems.mapNotNull { it.email?.takeIf(String::isNotBlank) }
        if (emails.isNotEmpty()) listener?.composeEmail(emails.first(), emails.drop(1))
    }

    /** Texts the selected contacts that have a number. */
    override fun onSelectedMove(selectedItems: List<Receiver>) {
        listener?.openSmsForReceivers(selectedItems.mapNotNull { receiver ->
            receiver.phone?.takeIf(String::isNotBlank)?.let { SmsReceiver(it, receiver.contactUuid, receiver.displayName, receiver.lastCallSimSubscriptionId) }
        }, null, MessageType.SMS)
    }

    /** Asks where to move (or copy) the selected contacts: the move sheet's state. */
    override fun onSelectedMoveOrCopy(selectedItems: List<Receiver>, isMove: Boolean) {
        addToCompositeDisposable(moveContactsController.getMoveToStateByUuids(selectedItems.mapNotNull { it.contactUuid }, isMove)
            .subscribeSingleLogged { selectedContacts.value = it })
    }

    override fun moveContact(contactUuid: String, contactWorkspaceId: String, fromColumnId: String, toColumnId: String) {
        addToCompositeDisposable(moveContactsController.moveContact(contactUuid, contactWorkspaceId, toColumnId).subscribeSingleLogged { })
    }

    /** As the feed and the boards do: the contact's screen, where its assignee is changed. */
    override fun unassignContact(contactUuid: String, contactWorkspaceId: String) {
        listener?.openContact(contactUuid, contactWorkspaceId)
    }

    override fun assignContacts(contactUuids: List<String>, assignTo: TeamMember) {
        addToCompositeDisposable(assignContactUseCase.assignContactList(contactUuids, assignTo.email).subscribeCompletableComplete { })
    }

    override fun moveContactsAndAssign(contactUuids: List<String>, toColumnId: String, assignTo: TeamMember) {
        addToCompositeDisposable(moveContactsController.moveContacts(contactUuids, toColumnId, assignTo).subscribeCompletableComplete { })
    }

    override fun onContactShared(sharedContact: ShareContact) =
        smsDelegate.sendBusinessCardDelegate.shareContactWithCancel(sharedContact)

    override fun onContactsShared(sharedContacts: List<ShareContact>) =
        smsDelegate.sendBusinessCardDelegate.sendBusinessCardSms(sharedContacts)
}
