package ai.sync.calls.calls.feed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.Date
import unnamed.ActiveStateListener
import unnamed.ArchiveStatusObserver
import unnamed.AssignContactUseCase
import unnamed.BoardItem
import unnamed.BoardStartupHelper
import unnamed.BaseViewModel
import unnamed.CallInfoArgs
import unnamed.CallLogDataSource
import unnamed.CallLogItem
import unnamed.CallType
import unnamed.CallsStateHandler
import unnamed.ContactActions3
import unnamed.ContactDeletionCoordinator
import unnamed.ContactRepository4
import unnamed.ContactsViewState
import unnamed.DateRangeFilter
import unnamed.EventTracker2
import unnamed.SettingsRepository
import unnamed.LocalCall
import unnamed.MessageType
import unnamed.MoveContactsController
import unnamed.MultiChannelSender
import unnamed.NavigationDelegate
import unnamed.PermissionState
import unnamed.PermissionWatcher
import unnamed.PhoneNumberHelper
import unnamed.RxPermissions
import unnamed.ShareContact
import unnamed.SmsReceiver
import unnamed.SyncLastCallsOnBoardUseCase
import unnamed.SyncStatusManager
import unnamed.SyncUseCase
import unnamed.TeamMember
import unnamed.UserSessionStorage
import unnamed.subscribeCompletableComplete
import unnamed.subscribeSingleLogged
import unnamed.syncBefore

/**
 * The call feed: pages of calls for the chosen sort, with day headers and permission rows, and the
 * actions of its call cards.
 */
class FeedViewModel(
    context: Context,
    private val callLogDataSource: CallLogDataSource,
    settingsRepository: SettingsRepository,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val eventTracker: EventTracker2,
    boardStartupHelper: BoardStartupHelper,
    userSessionStorage: UserSessionStorage,
    private val contactRepository: ContactRepository4,
    private val archiveContactUseCase: ContactDeletionCoordinator,
    private val multiChannelSender: MultiChannelSender,
    private val moveContactsController: MoveContactsController,
    syncLastCallsOnBoardUseCase: SyncLastCallsOnBoardUseCase,
    private val assignContactUseCase: AssignContactUseCase,
    private val permissionWatcher: PermissionWatcher,
    permissionState: PermissionState,
    private val syncUseCase: SyncUseCase,
    syncStatusManager: SyncStatusManager,
    simultaneousCallsStateHandler: CallsStateHandler,
    archiveStatusObserver: ArchiveStatusObserver,
) : BaseViewModel(), FeedContract, ActiveStateListener {

    enum class ScreenState { FEED, SORT, NONE }

    data class ScreenFlags(
        val startLoading: Boolean = false,
        val endLoading: Boolean = false,
        val startReached: Boolean = false,
        val endReached: Boolean = false,
    )

    data class ListStateData(val items: List<Any>, val replace: Boolean)

    private val screenState = MutableLiveData<ScreenState>()
    private val viewsVisibility = MutableLiveData<Boolean>()
    private val listState = MutableLiveData<ListStateData>()
    private val screenFlags = MutableLiveData(ScreenFlags())
    private val callInfoArgs = MutableLiveData<CallInfoArgs>()
    private val actionCompleted = MutableLiveData<Unit>()
    private val doneAndRefresh = MutableLiveData<Unit>()
    private val reloadRequests = MutableLiveData<Unit>()
    private val updateRequests = MutableLiveData<Unit>()
    private val refreshDone = MutableLiveData<Unit>()
    private val sortOption = MutableLiveData<DateRangeFilter>(DateRangeFilter.Today)
    private val scrollToTopRequests = MutableLiveData<Unit>()
    private val fabVisibility = MutableLiveData<Boolean>()
    private val filterDialogRequests = MutableLiveData<ContactsViewState>()

    /** The calls shown, newest first. */
    private val calls = mutableListOf<LocalCall>()
    private var firstVisiblePosition = 0
    private var boardNavigation: NavigationDelegate? = null

    var contactActions: ContactActions3? = null
        private set

    init {
        // An archive change, or the call log and address book brought in by the permission watcher.
        archiveStatusObserver.observeStates().map { }
            .mergeWith(permissionWatcher.observeDataPrefetched())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                reloadRequests.value = Unit
                reload()
            }, { })
            .disposeOnCleared()
    }

    fun screenState(): LiveData<ScreenState> = screenState
    fun viewsVisibility(): LiveData<Boolean> = viewsVisibility
    fun listState(): LiveData<ListStateData> = listState
    fun screenFlags(): LiveData<ScreenFlags> = screenFlags
    fun callInfoArgs(): LiveData<CallInfoArgs> = callInfoArgs
    fun actionCompleted(): LiveData<Unit> = actionCompleted
    fun doneAndRefresh(): LiveData<Unit> = doneAndRefresh
    fun reloadRequests(): LiveData<Unit> = reloadRequests
    fun updateRequests(): LiveData<Unit> = updateRequests
    fun refreshDone(): LiveData<Unit> = refreshDone
    fun sortOption(): LiveData<DateRangeFilter> = sortOption
    fun scrollToTopRequests(): LiveData<Unit> = scrollToTopRequests
    fun fabVisibility(): LiveData<Boolean> = fabVisibility
    fun filterDialogRequests(): LiveData<ContactsViewState> = filterDialogRequests

    fun setNavigation(navigation: ContactActions3?) {
        contactActions = navigation
        multiChannelSender.setTemplate(navigation)
    }

    fun setPermissions(permissions: RxPermissions?) {
        multiChannelSender.setSchedule(permissions)
    }

    fun attachBoardNavigation(navigation: NavigationDelegate) {
        boardNavigation = navigation
    }

    fun onResume() {
        reload()
    }

    fun onPause() {
        multiChannelSender.reset()
    }

    fun updateFirstVisiblePosition(position: Int) {
        firstVisiblePosition = position
    }

    /** A new sort starts the feed again from its newest call. */
    fun setSortOption(sort: DateRangeFilter) {
        sortOption.value = sort
        scrollToTopRequests.value = Unit
        reload()
    }

    override fun setActive(active: Boolean) {
        fabVisibility.value = active
    }

    /** Loads the first page of the current sort and replaces the list. */
    private fun reload() {
        screenFlags.value = ScreenFlags(endLoading = true)
        callLogDataSource.fetchCallsPage(0, PAGE_SIZE, currentSortItem(), MIN_LENGTH, false)
            .subscribeSingleLogged(onError = { screenFlags.value = ScreenFlags() }) { page ->
                calls.clear()
                calls.addAll(page)
                screenFlags.value = ScreenFlags(startReached = true, endReached = page.size < PAGE_SIZE)
                publish(replace = true)
                refreshDone.value = Unit
            }.disposeOnCleared()
    }

    fun loadNextPage() {
        val flags = screenFlags.value ?: ScreenFlags()
        if (flags.endLoading || flags.endReached) return
        screenFlags.value = flags.copy(endLoading = true)
        callLogDataSource.fetchCallsPage(calls.size, PAGE_SIZE, currentSortItem(), MIN_LENGTH, false)
            .subscribeSingleLogged(onError = { screenFlags.value = (screenFlags.value ?: flags).copy(endLoading = false) }) { page ->
                callLogDataSource.mergePageToEnd(calls, page, isAggregated())
                screenFlags.value = (screenFlags.value ?: flags).copy(endLoading = false, endReached = page.size < PAGE_SIZE)
                publish(replace = false)
            }.disposeOnCleared()
    }

    /** Fetches calls newer than the newest one shown. */
    fun loadPreviousPage() {
        val flags = screenFlags.value ?: ScreenFlags()
        val newest = calls.firstOrNull() ?: return reload()
        if (flags.startLoading) return
        screenFlags.value = flags.copy(startLoading = true)
        callLogDataSource.fetchCallsAfter(newest.callDate, PAGE_SIZE, currentSortItem(), false)
            .subscribeSingleLogged(onError = { screenFlags.value = (screenFlags.value ?: flags).copy(startLoading = false) }) { page ->
                callLogDataSource.mergePageToStart(calls, page, isAggregated())
                screenFlags.value = (screenFlags.value ?: flags).copy(startLoading = false, startReached = page.isEmpty())
                publish(replace = false)
                updateRequests.value = Unit
            }.disposeOnCleared()
    }

    private fun publish(replace: Boolean) {
        val sort = sortOption.value ?: DateRangeFilter.Today
        screenState.value = when {
            calls.isNotEmpty() -> ScreenState.NONE
            sort == DateRangeFilter.Today -> ScreenState.FEED
            else -> ScreenState.SORT
        }
        viewsVisibility.value = calls.isNotEmpty() || sort != DateRangeFilter.Today
        listState.value = ListStateData(buildItems(), replace)
    }

    /** Permission rows first (with a divider after them), then the calls under a header per day. */
    private fun buildItems(): List<Any> {
        val items = mutableListOf<Any>()
        if (!permissionWatcher.isCallLogsGranted()) items.add(BoardItem.LoadingItem)
        if (!permissionWatcher.isContactsGranted()) items.add(BoardItem.ErrorItem)
        if (items.isNotEmpty()) items.add(BoardItem.EndItem)
        var day: Date? = null
        for (call in calls) {
            val callDay = startOfDay(call.callDate)
            if (callDay != day) {
                items.add(BoardItem.DateItem(callDay))
                day = callDay
            }
            items.add(BoardItem.CallItem(call))
        }
        return items
    }

    private fun startOfDay(millis: Long): Date = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /** The call-log query for a sort (CallLogItem.getType() read backwards). */
    private fun currentSortItem(): CallLogItem = when (val sort = sortOption.value ?: DateRangeFilter.Today) {
        DateRangeFilter.Today -> CallLogItem.PlaceholderItem
        DateRangeFilter.AllTime -> CallLogItem.DividerItem
        DateRangeFilter.ThisWeek -> CallLogItem.CallTypeItem(CallType.INCOMING)
        DateRangeFilter.LastMonth -> CallLogItem.CallTypeItem(CallType.OUTGOING)
        DateRangeFilter.ThisMonth -> CallLogItem.CallTypeItem(CallType.MISSED)
        DateRangeFilter.ThisYear -> CallLogItem.CallTypeItem(CallType.NONE)
        is DateRangeFilter.CustomRange -> CallLogItem.DateRangeItem(sort.start, sort.end)
    }

    private fun isAggregated() = currentSortItem() == CallLogItem.PlaceholderItem

    /** The menu and card handlers pass a call's uuid or its contact's uuid. */
    private fun findCall(uuid: String): LocalCall? = calls.firstOrNull { it.uuid == uuid || it.contactUuid == uuid }

    fun openCallInfo(uuid: String, phone: String, sipName: String?, email: String?) {
        val call = findCall(uuid) ?: return
        callInfoArgs.value = CallInfoArgs(call.uuid, call.contactUuid, call.contactWorkspaceId, phone)
    }

    fun onCall(uuid: String, phone: String, email: String) {
        eventTracker.trackEvent("FEED_CALL")
        contactActions?.callPhone(phoneNumberHelper.formatNumber(phone))
    }

    fun sendSms(receivers: List<SmsReceiver>, text: String, type: MessageType) {
        multiChannelSender.sendMessage(receivers, text, type)
        actionCompleted.value = Unit
    }

    fun shareContact(shareContact: ShareContact) {
        multiChannelSender.sendBusinessCardDelegate.sendBusinessCardSms(listOf(shareContact))
    }

    fun shareContacts(shareContacts: List<ShareContact>) {
        multiChannelSender.sendBusinessCardDelegate.sendBusinessCardSms(shareContacts)
    }

    fun createBusinessCard(uuid: String) {
        val call = findCall(uuid) ?: return
        shareContact(ShareContact(call.contactUuid, call.contactName, call.phoneNumber, call.formattedPhone, call.contactEmail, subscriptionId = call.simSubscriptionId))
    }

    fun editContact(uuid: String) {
        val call = findCall(uuid) ?: return
        contactActions?.editContact(call.contactUuid, call.contactWorkspaceId.orEmpty())
    }

    fun hideContact(uuid: String) = setDoNotShowContact(findCall(uuid)?.contactUuid ?: uuid, true)

    fun showContact(uuid: String) = setDoNotShowContact(findCall(uuid)?.contactUuid ?: uuid, false)

    fun setDoNotShowContact(contactUuid: String, doNotShow: Boolean) {
        contactRepository.setNotShow(contactUuid, doNotShow)
            .subscribeCompletableComplete { onDone() }
            .disposeOnCleared()
    }

    fun setDoNotShowContacts(contactUuids: List<String>, doNotShow: Boolean) {
        contactRepository.setNotShowForContacts(contactUuids, doNotShow)
            .subscribeCompletableComplete { onDone() }
            .disposeOnCleared()
    }

    /** Opens a new task linked to the call's contact. */
    fun addTask(uuid: String) {
        val call = findCall(uuid) ?: return
        boardNavigation?.openContactHistory(call.contactUuid, call.contactWorkspaceId)
    }

    /** Opens a new note for the call's contact. */
    fun addNote(uuid: String) {
        val call = findCall(uuid) ?: return
        contactActions?.openContact(call.contactUuid)
    }

    fun archiveCall(uuid: String) = removeContact(findCall(uuid)?.contactUuid ?: uuid)

    /** Archives the contact; the snackbar offers to undo. */
    override fun removeContact(contactUuid: String) {
        archiveContactUseCase.archiveContact(contactUuid)
            .subscribeSingleLogged { handle ->
                reload()
                contactActions?.showUndoSnackbar(1) {
                    archiveContactUseCase.restoreContact(contactUuid, handle)
                        .subscribeCompletableComplete { reload() }
                        .disposeOnCleared()
                }
            }.disposeOnCleared()
    }

    override fun onArchiveContacts(contactUuids: List<String>, removeColumnId: String?) {
        archiveContactUseCase.archiveContacts(contactUuids)
            .subscribeSingleLogged { handles ->
                reload()
                contactActions?.showUndoSnackbar(contactUuids.size) {
                    archiveContactUseCase.restoreContacts(contactUuids, handles)
                        .subscribeCompletableComplete { reload() }
                        .disposeOnCleared()
                }
            }.disposeOnCleared()
    }

    override fun dialPhoneNumber(contactUuid: String, contactWorkspaceId: String, phoneNumber: String) {
        contactActions?.callPhone(phoneNumberHelper.formatNumber(phoneNumber))
    }

    override fun confirmContactAction(contactUuid: String, onConfirmed: () -> Unit) {
        contactActions?.confirmDelete(onConfirmed)
    }

    override fun moveContact(contactUuid: String, contactWorkspaceId: String, fromColumnId: String, toColumnId: String) {
        moveContactsController.moveContact(contactUuid, contactWorkspaceId, toColumnId)
            .subscribeSingleLogged { onDone() }
            .disposeOnCleared()
    }

    override fun unassignContact(contactUuid: String, contactWorkspaceId: String) {
        contactActions?.openContactInWorkspace(contactUuid, contactWorkspaceId)
    }

    override fun assignContacts(contactUuids: List<String>, assignTo: TeamMember) {
        assignContactUseCase.assignContactList(contactUuids, assignTo.email)
            .syncBefore(syncUseCase, true)
            .subscribeCompletableComplete { onDone() }
            .disposeOnCleared()
    }

    override fun moveContactsAndAssign(contactUuids: List<String>, toColumnId: String, assignTo: TeamMember) {
        moveContactsController.moveContacts(contactUuids, toColumnId, assignTo)
            .subscribeCompletableComplete { onDone() }
            .disposeOnCleared()
    }

    private fun onDone() {
        doneAndRefresh.value = Unit
        reload()
    }

    companion object {
        private const val PAGE_SIZE = 50
        private const val MIN_LENGTH = 30
    }
}
