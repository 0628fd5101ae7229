/*
 * Drives the screen that lists the contacts of the single tag chosen by navArgs.tagUuid. The tag
 * stream from tagBoardRepository feeds tagsSubject, which updates the header LiveData and, through
 * observeContacts, rebuilds the contact list whenever the tag, selection, filter mode, chosen tag
 * filters or last-call dates change. User actions such as archive, restore, move, assign, hide,
 * email, SMS and CSV export start Rx work that is kept in the composite disposable and ends in
 * toasts, snackbars or LiveData updates. navigate must set view first; until then every view?.
 * call does nothing. refreshSubject and reloadSubject are throttled to one event per 500 ms and
 * copy the loaded tag into separate LiveData.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import unnamed.ArchiveContactUseCase.UndoHandle
import unnamed.ContactsScreenModel.Args

class TagDetailsListViewModel(
    private val appContext: Context,
    private val tagsUseCase: TagRepository,
    private val tagBoardRepository: TagBoardRepository,
    private val filterByAssignedDelegate: FilterBinder,
    private val syncProgress: SyncStatusManager,
    private val workspaceStateManager: PermissionsStore,
    private val workspaceManager: WorkspacePrefs,
    private val callRepository: CallRepository2,
    private val smsDelegate: MultiChannelSender,
    private val analyticsTracker: EventTracker2,
    private val userSettings: UserSessionStorage,
    private val getEmailsUseCase: TagContactFilter,
    private val appSettingsRepository: SettingsRepository,
    private val contactInfoUseCase: ContactRepository4,
    private val assignContactUseCase: AssignContactUseCase,
    private val moveContactToBoardColumnUseCase: MoveContactsController,
    private val archiveContactUseCase: ContactDeletionCoordinator,
    private val userSettingsRepository: CardsHost,
    private val updateSettingsUseCase: UpdateSettingsUseCase,
    private val autoSaveUseCase: AutoSaveTagPresenter,
    private val exportAllToCSVUseCase: BoardExportIntentUseCase,
    private val observeContactsListUseCase: TagContactsListObserver,
    private val syncUseCase: SyncUseCase,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val navArgs: Args
) : BaseViewModel(), ContactsScreenModel, SearchContract,
    FlagSource {

    companion object

    /**
     * Set only through navigate and null until then, so view-driven dialogs, snackbars and intents
     * are skipped while it is null.
     */
    var view: BusinessCardEditView? = null
        private set
    /**
     * Stored by setHeader and passed as it stands to autoSaveUseCase.setAutoSave; it is null until
     * setHeader runs.
     */
    private var boardState: RxPermissions? = null
    private val itemsLiveData: MutableLiveData<TagContactsList> = MutableLiveData()
    private val tagListLiveData: MutableLiveData<TagList> = MutableLiveData()
    /**
     * Exposed as isProcessing and mirrors workspaceStateManager.canEditTagsObservable.
     */
    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Returned by getRouter; it is emitted on back press and when the tag stream reports no tag.
     */
    private val eventQueue: UnitSignal = UnitSignal()
    private val titleLiveData: MutableLiveData<String> = MutableLiveData()
    private val sortTypeLiveData: MutableLiveData<SortType> = MutableLiveData()
    /**
     * Holds the tag's isSynced flag written by updateTagHeader and is exposed as getIsLoading.
     */
    private val autoSaveLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val activeLiveData = MutableLiveData<Boolean>()
    /**
     * Exposed as getIsSearching; requestPermissions sets it to true.
     */
    private val showDialogLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Exposed as getContactDetails and receives the move/copy state from onSelectedMoveOrCopy.
     */
    private val moveResultLiveData: MutableLiveData<ContactsViewState> = MutableLiveData()
    /**
     * Exposed as getItems and filled by setContactDetails after a refreshSubject event.
     */
    private val contactDetailsLiveData: MutableLiveData<SyncableEntity> = MutableLiveData()
    /**
     * Exposed as getFilteredItems and filled by updateSelectedTag after a reloadSubject event.
     */
    private val tagDetailsLiveData: MutableLiveData<SyncableEntity> = MutableLiveData()

    /**
     * BehaviorRelay that keeps the latest tag emission. onSelectionChanged, dismiss and
     * onSelectedMark read its current value and do nothing while it is empty or holds no tag.
     */
    private val tagsSubject = BehaviorRelay.create<OptionalValue<CollabTag>>()
    /**
     * Seeded with TagList.EMPTY so combineLatest in buildTagContactsObservable can emit before
     * any tag filter is chosen.
     */
    private val selectedTagsSubject = BehaviorRelay.createDefault(TagList.EMPTY)
    /**
     * Fed by clearSelection5 and by toggleAutoSave.
     */
    private val refreshSubject = EventRelay.create<Unit>()
    /**
     * Fed by showAddTag.
     */
    private val reloadSubject = EventRelay.create<Unit>()

    init {
        // Binds the shared selection and filter delegate for the TAG_DETAILS_LIST filter;
        // disposeOnCleared ties the binding to the model's lifetime.
        disposeOnCleared(filterByAssignedDelegate.bindFilter(ProposalFilter.TAG_DETAILS_LIST))

        // doOnNext pushes each tag into tagsSubject before onTagLoaded runs, so observeContacts
        // has already switched to the new tag when the header updates.
        addToCompositeDisposable(observeTags().doOnNext(tagsSubject::accept).subscribeObservableLogged { maybe ->
            onTagLoaded(maybe)
        })

        // Publishes each distinct contact list to itemsLiveData.
        addToCompositeDisposable(observeContacts().subscribeObservableLogged(getContactInfo()::setValue))
        addToCompositeDisposable(
            workspaceStateManager.canEditTagsObservable.subscribeObservableLogged(isProcessing()::setValue)
        )
        addToCompositeDisposable(observeSelectedTags().subscribeObservableLogged(getTagFilters()::setValue))

        // throttleFirst drops repeated events within 500 ms. take(1) reads the tag currently held
        // by tagsSubject once, and if none has loaded yet it waits for the first one.
        val refreshObs = refreshSubject.throttleFirst(500, TimeUnit.MILLISECONDS)
            .switchMap { tagsSubject.take(1) }
        addToCompositeDisposable(refreshObs.subscribeObservableLogged { maybe -> setContactDetails(maybe) })

        // Same throttling and single read as the refresh path, but the tag goes to
        // updateSelectedTag.
        val reloadObs = reloadSubject.throttleFirst(500, TimeUnit.MILLISECONDS)
            .switchMap { tagsSubject.take(1) }
        addToCompositeDisposable(reloadObs.subscribeObservableLogged { maybe -> updateSelectedTag(maybe) })
    }

    /**
     * Reached from refresh when building the export intent fails. It logs, reports to the crash
     * reporter and shows the export error toast.
     */
    private fun onExportCsvError(e: Throwable) {
        ErrorLogger.logError("Error", "Couldn't save csv file", e)
        CrashReporter.logException(e)
        appContext.showToastResource(R.string.export_error)
    }

    private fun onRemoveTagSuccess() {
        ErrorLogger.d("removeTag", "DONE")
    }

    /**
     * Archives the contacts and then offers an undo snackbar; the handles returned by the archive
     * are what the undo action uses to restore them.
     */
    private fun deleteContacts(uuids: List<String>) {
        addToCompositeDisposable(
            archiveContactUseCase.archiveContacts(uuids).subscribeSingleLogged { handles -> showBulkConfirm(uuids, handles) }
        )
    }

    private fun wrapAsSelectable(tag: CollabTag) = SelectableTag(tag.uuid, tag.title, tag.color)

    /**
     * Undo action of the bulk snackbar; it restores the archived contacts with their handles.
     */
    private fun onTagsRemovedFromContacts(
        uuids: List<String>,
        undoHandles: List<UndoHandle>
    ) {
        removeContactsFromTags(uuids, undoHandles)
    }

    /**
     * The composer gets the user's own email, or an empty string when none is stored, along with
     * the target addresses.
     */
    private fun sendMultipleEmails(emails: List<String>) {
        analyticsTracker.trackEvent("MULTIPLE_SELECTION_SEND_EMAIL")
        val email = userSettings.email.orEmpty()
        view?.openEmailComposer(email, emails)
    }

    private fun onRemoveTagError(e: Throwable) {
        ErrorLogger.logDebug("removeTag", "", throwable = e)
    }

    /**
     * A contact that is not yet archived goes through a confirmation and is then archived; one
     * that is already archived only gets the done toast.
     */
    private fun handleDeleteCheck(uuid: String, isArchived: Boolean) {
        if (!isArchived) {
            view?.showConfirmDialog { fetchArchiveHandle(uuid) }
        } else {
            appContext.showToastResource(R.string.done)
        }
    }

    /**
     * Removes the tag from each selected contact one after another through Completable.concat, so
     * the first failure stops the remaining removals and goes to onDeleteSelectedError. Nothing
     * runs when no selected row has a non-empty uuid.
     */
    private fun removeSelectedFromTag(
        selectedContacts: List<Receiver>,
        tag: CollabTag
    ) {
        analyticsTracker.trackEvent("MULTIPLE_SELECTION_REMOVE_FROM_LIST")
        val uuids = getNonEmptyNames(selectedContacts)

        if (uuids.isNotEmpty()) {
            addToCompositeDisposable(
                Completable.concat(uuids.map { tagsUseCase.removeTagFromContact(it, tag) })
                    .subscribeOnDefault()
                    .observeOnMainCompletable()
                    .subscribeBy(onError = ::onDeleteSelectedError, onComplete = { noopUnit() })
            )
        }
    }

    private fun noopUnit() {
        // no-op
    }

    private fun showDoneToast() {
        appContext.showToastResource(R.string.done)
    }

    private fun onArchiveContactHandle(contactUuid: String, undoHandle: UndoHandle) {
        archiveContactWithHandle(contactUuid, undoHandle)
    }

    /**
     * The snackbar shows how many contacts were archived, and its action restores all of them.
     */
    private fun showBulkConfirm(uuids: List<String>, undoHandles: List<UndoHandle>) {
        view?.showUndoSnackbar(uuids.size) { onTagsRemovedFromContacts(uuids, undoHandles) }
    }

    private fun onContactMoved(result: String) {
        appContext.showToastResource(R.string.done)
    }

    /**
     * Single-contact version: the snackbar counts one item, and its action restores the contact
     * with its handle.
     */
    private fun confirmArchive(contactUuid: String, undoHandle: UndoHandle) {
        view?.showUndoSnackbar(1) { onArchiveContactHandle(contactUuid, undoHandle) }
    }

    private fun onBulkActionDone() {
        appContext.showToastResource(R.string.done)
    }

    private fun setMoveResult(resultState: ContactsViewState) {
        moveResultLiveData.setValue(resultState)
    }

    private fun onSingleActionDone() {
        appContext.showToastResource(R.string.done)
    }

    private fun onAssignDone() {
        // no-op
    }

    /**
     * An absent tag leaves tagDetailsLiveData unchanged.
     */
    private fun updateSelectedTag(maybe: OptionalValue<CollabTag>) {
        val tag = maybe.getValueOrNull()
        if (tag != null) {
            tagDetailsLiveData.setValue(tag)
        }
    }

    /**
     * An empty result shows the no-emails toast instead of opening a composer.
     */
    private fun onEmailsFetched(emails: List<String>) {
        if (emails.isNotEmpty()) {
            sendMultipleEmails(emails)
        } else {
            appContext.showToastResource(R.string.multiple_selections_no_emails)
        }
    }

    /**
     * When the tag is gone, the header resets to its defaults and the router signal fires, the
     * same signal that onBackPressed sends.
     */
    private fun onTagLoaded(maybe: OptionalValue<CollabTag>) {
        val tag = maybe.getValueOrNull()
        updateTagHeader(tag)
        if (tag == null) {
            getRouter().emit()
        }
    }

    /**
     * Archives first so the undo handle exists before the snackbar offers to restore the contact.
     */
    private fun fetchArchiveHandle(uuid: String) {
        addToCompositeDisposable(
            archiveContactUseCase.archiveContact(uuid).subscribeSingleLogged { handle -> confirmArchive(uuid, handle) }
        )
    }

    /**
     * Undo action of deselectItem's snackbar; it passes the row's contact uuid and tag to
     * addTagToContact.
     */
    private fun addContactTag(item: TagContactListItem) {
        addTagToContact(item.contactUuid, item.tag)
    }

    /**
     * Completion callback of setAutoSave; assertMainThread checks that it runs on the main thread.
     */
    private fun onAutoSaveDone() {
        assertMainThread()

        ErrorLogger.info("TagDetailsListViewModel", "onSetAutoSave: DONE")
    }

    private fun onMoveContactsDone() {
        appContext.showToastResource(R.string.done)
    }

    /**
     * Tracks the export with screen TAGS_BOARD_COLUMN and then starts the share intent through the
     * view.
     */
    private fun openCsvShareDialog(shareIntent: Intent) {
        ErrorLogger.info("CSV", "Opening share dialog")
        analyticsTracker.trackEvent("EXPORT_CSV", null, mapOf("screen" to "TAGS_BOARD_COLUMN"))

        view?.startActivityIntent(shareIntent)
    }

    private fun onDeleteSelectedError(e: Throwable) {
        ErrorLogger.logDebug("onDeleteSelectedBoardContacts", "", throwable = e)
    }

    /**
     * An absent tag leaves contactDetailsLiveData unchanged.
     */
    private fun setContactDetails(maybe: OptionalValue<CollabTag>) {
        val contactsTag = maybe.getValueOrNull()
        if (contactsTag != null) {
            contactDetailsLiveData.setValue(contactsTag)
        }
    }

    /**
     * switchMap replaces the list query on every tag emission, and an absent tag yields
     * TagContactsList.EMPTY. distinctUntilChanged then skips consecutive equal lists.
     */
    fun observeContacts(): Observable<TagContactsList> {
        val observable = tagsSubject.switchMap { contactsMaybe ->
            val tag = contactsMaybe.getValueOrNull()
            if (tag != null) {
                buildTagContactsObservable(tag)
            } else {
                ErrorLogger.d("TagDetailsListViewModel", "Empty")
                Observable.just(TagContactsList.EMPTY)
            }
        }.distinctUntilChanged()
        return observable
    }

    /**
     * combineLatest waits until all four sources have emitted once. After that, any change
     * re-queries the list, and switchMap cancels the query still in flight.
     */
    fun buildTagContactsObservable(contactsTag: CollabTag): Observable<TagContactsList> {
        // Only the selected entries of the chosen filters count. distinctUntilChanged avoids a
        // re-query when the selected subset has not changed.
        val tagsFilter = selectedTagsSubject.map(SelectedItemsFilter).distinctUntilChanged()
        val selectedIdsOb: Observable<HashSet<String>> = observeSelectedIds()
        val pickerStateOb = observeState().map(FilterTypeCheck)
        // Last-call info for this tag, keyed by contact uuid.
        val lastCallsObs = observeLastCallDates(contactsTag.uuid)

        return Observable.combineLatest(selectedIdsOb, pickerStateOb, tagsFilter, lastCallsObs) { uuidList, isFilter, tagList, lastCalls ->
                observeContactsListUseCase.observeContactsList(
                    uuidList, tagList, lastCalls, isFilter, contactsTag
                )
            }
            .switchMap { it }
            .distinctUntilChanged()
    }

    /**
     * When the skip-confirmation setting is off, the view handles the removal. When it is on, the
     * contact is marked not shown at once and a done toast follows.
     */
    override fun removeContact(contactUuid: String) {
        if (!appSettingsRepository.isDoNotShowPersonalContactConfirmation()) {
            view?.removeContact(contactUuid)
            return
        }
        addToCompositeDisposable(
            contactInfoUseCase.setNotShowForContact(contactUuid, true).subscribeCompletableComplete { onSingleActionDone() }
        )
    }

    override fun selectItem(selected: TagContactListItem) {
        view?.openContactDetails(selected.contactUuid)
    }

    /**
     * Sends business-card SMS to the selected rows that have a contact uuid. Each ShareContact is
     * built from the row's name, phone, email and last-call SIM subscription, and rows without a
     * uuid are dropped.
     */
    override fun onSelectedArchive(selectedContacts: List<Receiver>) {
        smsDelegate.sendBusinessCardDelegate.sendBusinessCardSms(selectedContacts.mapNotNull { receiver ->
            receiver.contactUuid?.let { ShareContact(it, receiver.displayName, receiver.phone, email = receiver.email, subscriptionId = receiver.lastCallSimSubscriptionId) }
        })
    }

    override fun getContactInfo(): MutableLiveData<TagContactsList> {
        return itemsLiveData
    }

    override fun clearSelection() {
        filterByAssignedDelegate.clearSelection()
    }

    override fun getAllKeys(): HashSet<String> {
        return filterByAssignedDelegate.getAllKeys()
    }

    override fun onContactsShared(contactsList: List<ShareContact>) {
        smsDelegate.sendBusinessCardDelegate.sendBusinessCardSms(contactsList)
    }

    override fun onContactShared(contactInfo: ShareContact) {
        smsDelegate.sendBusinessCardDelegate.shareContactWithCancel(contactInfo)
    }

    /**
     * Shows a removal snackbar naming the contact; its action calls addContactTag for the same
     * row.
     */
    override fun deselectItem(selected: TagContactListItem) {
        view?.showContactRemovalSnackbar(selected.displayName) {
            addContactTag(selected)
        }
    }

    fun getBoardState(): RxPermissions? {
        return boardState
    }

    public fun getActiveLiveData(): MutableLiveData<Boolean> {
        return activeLiveData
    }

    override fun getItems(): MutableLiveData<SyncableEntity> {
        return contactDetailsLiveData
    }

    override fun getIsSearching(): MutableLiveData<Boolean> {
        return showDialogLiveData
    }

    override fun getSortType(): MutableLiveData<SortType> {
        return sortTypeLiveData
    }

    override fun getTagFilters(): MutableLiveData<TagList> {
        return tagListLiveData
    }

    override fun getTitle(): MutableLiveData<String> {
        return titleLiveData
    }

    /**
     * Always throws UnsupportedOperationException.
     */
    override fun onSelectedDelete(selectedContacts: List<Receiver>) {
        throw UnsupportedOperationException()
    }

    /**
     * Opens the dialer with phoneNumberHelper.toDigits of the given number.
     */
    override fun callContact(uuid: String, phoneNumber: String) {
        view?.openPhoneDialer(phoneNumberHelper.toDigits(phoneNumber))
    }

    /**
     * distinctUntilChanged on the raw list avoids rebuilding the map, and so re-querying the
     * contact list, when the same call list is emitted again.
     */
    fun observeLastCallDates(tagUuid: String): Observable<Map<String, ContactLastCallInfo>> {
        val callObservable: Observable<List<ContactLastCallInfo>> =
            callRepository.observeContactsByTag(tagUuid).distinctUntilChanged()
        return callObservable.map(ContactCallDatesMapper)
    }

    /**
     * Read from userSettingsRepository and written through updateSettingsUseCase.
     */
    override var systemContactsAccount: SystemContactsAccount?
        get() = userSettingsRepository.getAccount()
        set(value) {
            updateSettingsUseCase.updateAccount(value)
        }

    /**
     * Hands the view to smsDelegate and then stores it; passing null clears the stored view.
     */
    override fun navigate(view: BusinessCardEditView?) {
        smsDelegate.setTemplate(view)
        this.view = view
    }

    /**
     * Always throws through throwUnsupported.
     */
    override fun onSelectionCleared() {
        throwUnsupported()
    }

    /**
     * Follows the board tag for navArgs.tagUuid and converts each emission to CollabTag with
     * BoardContactMapper.
     */
    fun observeTags(): Observable<OptionalValue<CollabTag>> {
        val tagObservable: Observable<OptionalValue<CollabTagBoardColumnInfo>> = tagBoardRepository.observeTag(navArgs.tagUuid)
        val withContacts: Observable<OptionalValue<CollabTag>> = tagObservable.map(BoardContactMapper)
        return withContacts
    }

    /**
     * Switches to the current workspace's tags whenever the workspace id changes and wraps each
     * tag as a SelectableTag from its uuid, title and color. A TagList is emitted only when it
     * differs from the previous one.
     */
    fun observeSelectedTags(): Observable<TagList> {
        val workspaceIdObservable = workspaceManager.workspaceIdObservable
        val tagsObservable: Observable<List<CollabTag>> =
            workspaceIdObservable.switchMap(ContactsByTagMapper(tagsUseCase))
        val tagListObservable: Observable<List<SelectableTag>> =
            tagsObservable.mapObservableList(::wrapAsSelectable)
        val tagList: Observable<TagList> =
            tagListObservable.map(TagListWrapper).distinctUntilChanged()
        return tagList
    }

    /**
     * With a loaded tag, shows a snackbar naming the tag whose action removes that tag from the
     * selected contacts. With no tag, nothing happens.
     */
    override fun onSelectionChanged(selectedContacts: List<Receiver>) {
        tagsSubject.getValue()?.getValueOrNull()?.let { tag ->
            view?.showColumnRemovalSnackbar(tag.title) { removeSelectedFromTag(selectedContacts, tag) }
        }
    }

    /**
     * Passes the selection to the SMS delegate's sendSelectedContacts.
     */
    override fun onSelectedMove(selectedContacts: List<Receiver>) {
        smsDelegate.sendSmsDelegate.sendSelectedContacts(selectedContacts)
    }

    fun throwUnsupported(): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * Restores one archived contact with its undo handle.
     */
    fun archiveContactWithHandle(contactUuid: String, undoHandle: UndoHandle) {
        val observable = archiveContactUseCase.restoreContact(contactUuid, undoHandle)
        addToCompositeDisposable(observable.subscribeCompletableComplete {})
    }

    override fun observeState(): Observable<FilterMode> {
        return filterByAssignedDelegate.observeState()
    }

    /**
     * Restores several archived contacts with their matching undo handles.
     */
    fun removeContactsFromTags(uuids: List<String>, undoHandles: List<UndoHandle>) {
        val observable = archiveContactUseCase.restoreContacts(uuids, undoHandles)
        addToCompositeDisposable(observable.subscribeCompletableComplete {})
    }

    override fun observeEnabled(): Observable<Boolean> {
        return syncProgress.observeEnabled()
    }

    /**
     * Calls tagsUseCase.removeTagFromContact for the contact and tag on the default scheduler,
     * observes the result on the main thread, and logs success or failure.
     */
    fun addTagToContact(contactUuid: String, tag: Tag) {
        addToCompositeDisposable(
            tagsUseCase.removeTagFromContact(contactUuid, tag)
                .subscribeOnDefault()
                .observeOnMainCompletable()
                .subscribeBy(onError = ::onRemoveTagError, onComplete = { onRemoveTagSuccess() })
        )
    }

    /**
     * Moves the contact to toColumnId within its workspace and shows a done toast with the result.
     */
    override fun moveContact(
        contactUuid: String,
        contactWorkspaceId: String,
        fromColumnId: String,
        toColumnId: String
    ) {
        addToCompositeDisposable(
            moveContactToBoardColumnUseCase.moveContact(contactUuid, contactWorkspaceId, toColumnId).subscribeSingleLogged { result ->
                onContactMoved(result)
            }
        )
    }

    /**
     * Stores the sort type for the column id through tagsUseCase.
     */
    override fun sortBy(columnId: String, sortType: SortType) {
        val completable = tagsUseCase.updateTagSortType(columnId, sortType)
        addToCompositeDisposable(completable.subscribeComplete { noopUnit() })
    }

    /**
     * Builds the CSV export intent on the default scheduler, then on the main thread either opens
     * the share dialog or reports the error.
     */
    override fun refresh() {
        addToCompositeDisposable(
            exportAllToCSVUseCase.createExportIntent()
                .subscribeOnDefaultSingle()
                .observeOnMainSingle()
                .subscribeBy(onError = { error -> onExportCsvError(error) }) {
                    openCsvShareDialog(it)
                }
        )
    }

    /**
     * Triggers the reload path, which copies the loaded tag into tagDetailsLiveData.
     */
    override fun showAddTag() {
        reloadSubject.accept(Unit)
    }

    /**
     * Hands the uuid, number, display name and SIM subscription to the SMS delegate's
     * sendSmsToNumber.
     */
    override fun startCall(
        uuid: String,
        phoneNumber: String,
        displayName: String,
        subscriptionId: Int?
    ) {
        smsDelegate.sendSmsDelegate.sendSmsToNumber(uuid, phoneNumber, displayName, subscriptionId)
    }

    override fun sendMessage(uuid: String, phoneNumber: String) {
        view?.openSmsComposer(phoneNumber)
    }

    override fun onMembersEmails(membersEmails: List<String>?) {
        filterByAssignedDelegate.onMembersEmails(membersEmails)
    }

    override fun getRouter(): UnitSignal {
        return eventQueue
    }

    public override fun onBackPressed() {
        getRouter().emit()
    }

    /**
     * The list holds the selected contacts' uuids, and nothing happens when it is empty. With the
     * skip-confirmation setting on, the contacts are marked not shown and a toast follows;
     * otherwise the delete-contacts dialog asks first.
     */
    override fun onSelectedPin(selectedContacts: List<Receiver>) {
        val emails = getNonEmptyNames(selectedContacts)
        if (emails.isNotEmpty()) {
            if (appSettingsRepository.isDoNotShowPersonalContactConfirmation()) {
                analyticsTracker.trackEvent("DONT_SHOW_IN_APP")
                addToCompositeDisposable(
                    contactInfoUseCase.setNotShowForContacts(emails, true)
                        .subscribeCompletableComplete { onBulkActionDone() }
                )
            } else {
                view?.showDeleteContactsDialog(emails)
            }
        }
    }

    /**
     * The contacts are archived only after the unsaved-changes dialog confirms.
     */
    override fun onArchiveContacts(
        uuids: List<String>,
        removeColumnId: String?
    ) {
        view?.showUnsavedChangesDialog { deleteContacts(uuids) }
    }

    /**
     * Passes the header to smsDelegate and keeps it as boardState for showTaggedDialog.
     */
    override fun setHeader(headerInfo: RxPermissions?) {
        smsDelegate.setSchedule(headerInfo)
        boardState = headerInfo
    }

    override fun sendBulkMessage(
        recipients: List<SmsReceiver>,
        body: String,
        type: MessageType
    ) {
        smsDelegate.sendMessage(recipients, body, type)
    }

    /**
     * Asks the move use case for the move or copy state of the selected uuids and publishes it to
     * moveResultLiveData.
     */
    override fun onSelectedMoveOrCopy(
        selectedContacts: List<Receiver>,
        isMove: Boolean
    ) {
        val filteredUuids = getNonEmptyNames(selectedContacts)
        addToCompositeDisposable(
            moveContactToBoardColumnUseCase.getMoveToStateByUuids(filteredUuids, isMove).subscribeSingleLogged { state ->
                setMoveResult(state)
            }
        )
    }

    /**
     * Opens the contact in its own workspace.
     */
    override fun unassignContact(
        contactUuid: String,
        contactWorkspaceId: String
    ) {
        view?.openContactInWorkspace(contactUuid, contactWorkspaceId)
    }

    /**
     * Assignment runs through syncBefore with syncUseCase and is disposed when the model
     * is cleared.
     */
    override fun assignContacts(
        selectedContacts: List<String>,
        assignTo: TeamMember
    ) {
        disposeOnCleared(
            assignContactUseCase.assignContactList(selectedContacts, assignTo.uniqueKey)
                .syncBefore(syncUseCase, true).subscribeComplete { onAssignDone() }
        )
    }

    /**
     * Entry point of the single-contact archive flow; the contact's archived state decides between
     * a confirmation and a toast.
     */
    fun checkArchived(uuid: String) {
        addToCompositeDisposable(
            archiveContactUseCase.isArchivedContact(uuid).subscribeSingleLogged { isArchived -> handleDeleteCheck(uuid, isArchived) }
        )
    }

    /**
     * Each new TagList reaches buildTagContactsObservable, which re-queries only when the selected
     * subset changes.
     */
    override fun setTags(selectedTags: TagList) {
        selectedTagsSubject.accept(selectedTags)
    }

    /**
     * Triggers the refresh path, which copies the loaded tag into contactDetailsLiveData at most
     * once per 500 ms.
     */
    override fun clearSelection5() {
        refreshSubject.accept(Unit)
    }

    /** The menu's autosave entry takes the same path: the loaded tag goes to the screen, which asks and saves. */
    override fun toggleAutoSave() = clearSelection5()

    override fun isSelectionMode(): Boolean = filterByAssignedDelegate.isSelectionMode()

    /**
     * Drops the workspace id and dials through callContact.
     */
    override fun dialPhoneNumber(contactUuid: String, contactWorkspaceId: String, phoneNumber: String) = callContact(contactUuid, phoneNumber)

    override fun confirmContactAction(contactUuid: String, onConfirmed: () -> Unit) {
        view?.showConfirmDialog(onConfirmed)
    }

    /**
     * Saves the do-not-show-again choice, which removeContact and onSelectedPin check, and then
     * marks the contacts not shown.
     */
    override fun hideContacts(
        uuids: List<String>,
        doNotShowAgain: Boolean
    ) {
        appSettingsRepository.setDoNotShowPersonalContactConfirmation(doNotShowAgain)
        addToCompositeDisposable(
            contactInfoUseCase.setNotShowForContacts(uuids, true)
                .subscribeCompletableComplete { onBulkActionDone() }
        )
    }

    /**
     * Shows the loaded tag in the view; it does nothing before a tag loads.
     */
    override fun dismiss() {
        tagsSubject.getValue()?.getValueOrNull()?.let { tag -> view?.showTag(tag) }
    }

    /**
     * autoSaveUseCase is disposed on its own, after the base class cleanup.
     */
    public override fun onCleared() {
        super.onCleared()
        autoSaveUseCase.dispose()
    }

    /**
     * Moves the uuids to toColumnId with the given assignee and shows a done toast on completion.
     */
    override fun moveContactsAndAssign(
        uuids: List<String>,
        toColumnId: String,
        assignTo: TeamMember
    ) {
        addToCompositeDisposable(
            moveContactToBoardColumnUseCase.moveContacts(uuids, toColumnId, assignTo)
                .subscribeComplete { onMoveContactsDone() }
        )
    }

    /**
     * Emails already on the selected rows take priority. For example, if two rows are selected and
     * one has an email, only that address is used. When no row has an email, the loaded tag's
     * contacts are filtered by the selected uuids through getEmailsUseCase; the fetched emails are
     * then used, or a no-emails toast is shown.
     */
    override fun onSelectedMark(selectedContacts: List<Receiver>) {
        val emails = getNonEmptyEmails(selectedContacts)
        if (emails.isNotEmpty()) {
            sendMultipleEmails(emails)
            return
        }
        val uuids = getNonEmptyNames(selectedContacts)
        tagsSubject.getValue()?.getValueOrNull()?.let { tag ->
            addToCompositeDisposable(
                getEmailsUseCase.filterContactsByTag(tag, uuids).subscribeSingleLogged { fetched -> onEmailsFetched(fetched) }
            )
        }
    }

    /**
     * Saves the do-not-show-again choice, marks this one contact not shown, and then shows the
     * done toast.
     */
    override fun setDoNotShowAgain(contactUuid: String, doNotShowAgain: Boolean) {
        appSettingsRepository.setDoNotShowPersonalContactConfirmation(doNotShowAgain)
        addToCompositeDisposable(
            contactInfoUseCase.setNotShowForContact(contactUuid, true).subscribeCompletableComplete { showDoneToast() }
        )
    }

    /**
     * Sets the value behind getIsSearching to true.
     */
    override fun requestPermissions() {
        showDialogLiveData.setValue(true)
    }

    /**
     * Publishes the active flag to activeLiveData.
     */
    override fun setActive(active: Boolean) {
        activeLiveData.setValue(active)
    }

    override fun observeSelectedIds(): Observable<HashSet<String>> {
        return filterByAssignedDelegate.observeSelectedIds()
    }

    /**
     * A null tag resets the header to an empty title, SortType.CUSTOM and an isSynced value of
     * false.
     */
    fun updateTagHeader(tag: CollabTag?) {
        titleLiveData.setValue(tag?.title ?: "")
        sortTypeLiveData.setValue(tag?.config ?: SortType.CUSTOM)
        autoSaveLiveData.setValue(tag?.isSynced ?: false)
    }

    override fun getIsLoading(): MutableLiveData<Boolean> {
        return autoSaveLiveData
    }

    /**
     * Passes boardState and view as they stand, so each is null if setHeader or navigate has not
     * run yet; onAutoSaveDone is the completion callback.
     */
    override fun showTaggedDialog(tag: Tag, isTagged: Boolean) {
        autoSaveUseCase.setAutoSave(
            boardState, view, tag, isTagged,
            ::onAutoSaveDone
        )
    }

    override fun getContactDetails(): MutableLiveData<ContactsViewState> {
        return moveResultLiveData
    }

    override fun isProcessing(): MutableLiveData<Boolean> {
        return loadingLiveData
    }

    override fun getFilteredItems(): MutableLiveData<SyncableEntity> {
        return tagDetailsLiveData
    }

    /** The selected rows' contact uuids (rows without one are skipped). */
    private fun getNonEmptyNames(selected: List<Receiver>): List<String> = selected.mapNotNull { it.contactUuid?.takeIf(String::isNotEmpty) }

    /** The selected rows' non-blank emails. */
    private fun getNonEmptyEmails(selected: List<Receiver>): List<String> = selected.mapNotNull { it.email?.takeIf(String::isNotBlank) }
}
