/*
 * Drives a during-call floating view. endCall starts a call-info stream, and each CallFullInfo
 * that arrives is stored in callInfo and pushed into LiveData fields that the contract's observe
 * methods expose. A change of phone number opens per-number streams for the contact, the call
 * count and the call state. A PublishSubject of contact uuids feeds a lookup of the column label
 * shown as the subtitle, and a BehaviorSubject keeps the latest floating view state so that some
 * moves can wait for collapse. Every Rx subscription goes into the base class composite
 * disposable.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.callinterceptor.ICEDuringCallServiceBase
import ai.sync.calls.log.Logger
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.Flowables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class CallViewModelImpl(
    private val context: Context,
    private val loadCallInfoUseCase: CallRepository,
    private val loadContactInfoUseCase: LoadContactInfoUseCase,
    private val tabChangeListener: TabChangeListener,
    private val tagChangeListener: TagDao,
    private val tabOrderHelper: CallTabsResolver,
    private val tagsUtils: TagLimiter,
    private val navigation: ContactActionsView,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val phoneCallState: StateHolder2,
    private val moveContactToBoardColumnUseCase: MoveContactsController,
    private val archiveContactUseCase: ArchiveContactUseCase,
    private val analyticsTracker: EventTracker2,
    private val localCallRepository: CallRepository2,
) : BaseViewModel(), CallViewModelContract {

    private val loading = MutableLiveData<Boolean>()
    private val contactInfo = MutableLiveData<IconState>()
    private val title = MutableLiveData<String>()
    private val isButtonVisible = MutableLiveData<Boolean>()
    private val statusColor = MutableLiveData<Int>()
    private val textColor = MutableLiveData<Int>()
    private val companyName = MutableLiveData<String>()
    private val tags = MutableLiveData<List<TagItem>>()
    private val boardTab = MutableLiveData<TabResult>()
    private val phoneNumber = MutableLiveData<String>()
    /**
     * Delivered through observeMessages as a SingleLiveEvent. onBack fills it with the first
     * note's content.
     */
    private val meetingLink = SingleLiveEvent<String>()
    private val callerCard = MutableLiveData<CallerCard>()
    private val columnName = MutableLiveData<String>()
    private val doneEvent = MutableLiveData<Unit>()
    private val isReady = MutableLiveData<Boolean>()
    private val isFavorite = MutableLiveData<Boolean>()
    /**
     * Subscribed only inside endCall, so uuids pushed before endCall runs are dropped. Moves,
     * refreshes and each loaded call push into it.
     */
    private val contactUuidSubject = PublishSubject.create<String>()
    /**
     * Replays the latest state to new subscribers, so awaitState can complete at once if the view
     * is already in the wanted state.
     */
    private val viewStateSubject = BehaviorSubject.create<FloatingViewState>()
    /**
     * Needs callInfo to be loaded already; reading the lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onRetry() {
        navigation.copyPhone(callInfo.call.phoneNumber)
    }

    override fun clear() {
        // The qualified super call picks CallViewModelContract's clear, because more than one
        // supertype supplies one.
        super<CallViewModelContract>.clear()
    }

    /**
     * Assigned in onCallInfoLoaded and replaced by the tag subscription in endCall. hasCallInfo
     * tells whether it is set yet.
     */
    private lateinit var callInfo: CallFullInfo

    /**
     * The number whose favorite and history streams are already open. It is null until the first
     * call info loads.
     */
    private var observedNumber: String? = null

    /**
     * The add button shows only for an unsaved contact on a single call. Tags are cut to at most
     * 3.
     */
    private fun bindCallInfo(callInfo: CallFullInfo) {
        contactInfo.value = mapContactState(callInfo)
        title.value = callInfo.callerLabel(context)
        isButtonVisible.value = callInfo.isUnsavedContact() && callInfo.isSingleCall()
        statusColor.value = getCallInfoColor(callInfo)
        textColor.value = getSpamColor(callInfo.contact.isBigSpammer)
        companyName.value = callInfo.contact.getDisplayJobTitle()
        phoneNumber.value = callInfo.call.formattedPhone
        tags.value = tagsUtils.mapAndLimitTags(callInfo.contact.tags, 3)
    }

    /**
     * The first match wins: spammer gives red, then any name gives main, and otherwise gray. A
     * spammer with a name still gets red.
     */
    private fun getCallInfoColor(callInfo: CallFullInfo): Int {
        if (callInfo.contact.isBigSpammer) {
            return ContextCompat.getColor(context, R.color.warning_red)
        }
        if (callInfo.hasAnyName()) {
            return ContextCompat.getColor(context, R.color.main)
        }
        return ContextCompat.getColor(context, R.color.gray_label)
    }

    // The call info holds no external photo here: the contact's own thumbnail
    private fun getThumbnailUrl(callInfo: CallFullInfo): String {
        return callInfo.contact.thumbnailUrl
    }

    /**
     * The spammer check comes first, so a spammer tagged VIP still gets the empty icon and no gold
     * border.
     */
    private fun mapContactState(callInfo: CallFullInfo): IconState {
        if (callInfo.contact.isBigSpammer) {
            return IconState.EmptyIcon
        }
        if (callInfo.isVip()) {
            return IconState.UrlWithBorder(
                getThumbnailUrl(callInfo),
                callInfo.getCallTitle(),
                ContextCompat.getColor(context, R.color.gold)
            )
        }
        return IconState.Url(getThumbnailUrl(callInfo), callInfo.getCallTitle())
    }

    /**
     * Passes the raw phone number, not the formatted one, together with the call and contact
     * uuids.
     */
    override fun onFinish() {
        navigation.openNoteEditor(
            callInfo.call.uuid,
            callInfo.contact.uuid,
            callInfo.call.phoneNumber
        )
    }

    /**
     * The event is tracked on every call that has call info, but doneEvent fires only when the
     * navigation reports a meeting as available.
     */
    override fun onStart() {
        if (!hasCallInfo()) return
        analyticsTracker.trackEvent("CREATE_MEETING_DURING_CALL")
        if (navigation.isMeetingAvailable(callInfo.call.uuid, ContactInfoMapper.toContactInfo(callInfo))) {
            doneEvent.value = Unit
        }
    }

    /**
     * Called from the contact and call-count stream. For example, a contact missing from the
     * address book, unnamed, with callsNumber 1 shows the button, while the same contact with
     * callsNumber 2 hides it.
     */
    fun bindContact(contact: Contact, phoneNumber: String, callsNumber: Int) {
        loading.value = false
        title.value = getDisplayName(contact, phoneNumber)
        val isButtonVisible =
            !contact.isExistInAddressBook && ContactNameFormatter2.isUnnamed(
                contact
            ) && callsNumber <= 1
        this.isButtonVisible.value = isButtonVisible
        statusColor.value = getContactTextColor(contact)
        textColor.value = getSpamColor(contact.isBigSpammer)
        contactInfo.value = toContactState(contact)
        companyName.value = contact.getDisplayJobTitle()
        tags.value = tagsUtils.mapAndLimitTags(contact.tags, 3)
    }

    /**
     * A null contact skips the spam check. The name check reads callInfo, not the contact, so
     * callInfo must be loaded.
     */
    fun getContactTextColor(contact: Contact?): Int {
        if (contact != null && contact.isBigSpammer) {
            return ContextCompat.getColor(context, R.color.warning_red)
        }
        if (!callInfo.hasAnyName()) {
            return ContextCompat.getColor(context, R.color.gray_label)
        }
        return ContextCompat.getColor(context, R.color.main)
    }

    fun toContactState(contact: Contact): IconState =
        createIconState(contact.thumbnailUrl, contact.getDisplayName(), contact.isBigSpammer, isVip(contact))

    /**
     * Uses the same priority as mapContactState: spammer, then VIP, then a plain URL icon.
     */
    fun createIconState(
        thumbnailUrl: String,
        name: String,
        isBigSpammer: Boolean,
        isVip: Boolean
    ): IconState {
        if (isBigSpammer) {
            return IconState.EmptyIcon
        }
        if (isVip) {
            return IconState.UrlWithBorder(thumbnailUrl, name, ContextCompat.getColor(context, R.color.gold))
        }
        return IconState.Url(thumbnailUrl, name)
    }

    /**
     * With a null contact, the fallback is the number formatted by phoneNumberHelper and passed
     * through wrapUnicode.
     */
    fun getDisplayName(contact: Contact?, phoneNumber: String): String =
        contact?.getDisplayName().orDefaultString(phoneNumberHelper.formatNumber(phoneNumber).wrapUnicode())

    fun getSpamColor(isBigSpammer: Boolean): Int {
        if (isBigSpammer) {
            return ContextCompat.getColor(context, R.color.warning_red)
        }
        return ContextCompat.getColor(context, R.color.main)
    }

    /**
     * Matches a tag title case-insensitively, so "VIP" and "vip" both count. A null contact or
     * null tag list gives false.
     */
    fun isVip(contact: Contact?): Boolean =
        contact?.tags?.any { it.title.equals("Vip", ignoreCase = true) } == true

    /**
     * These accessors expose fields under contract names that differ from the field names. For
     * example, observeProgress returns textColor, observeCallCount returns statusColor and
     * observeError returns phoneNumber.
     */
    override fun observeTitle(): MutableLiveData<String> = title

    override fun observeProgress(): MutableLiveData<Int> = textColor

    override fun observeCallCount(): MutableLiveData<Int> = statusColor

    override fun observeAvatar(): MutableLiveData<IconState> = contactInfo

    override fun observeContactItems(): MutableLiveData<List<TagItem>> = tags

    override fun observeEnabled(): MutableLiveData<Boolean> = isReady

    override fun observeFlagOne(): MutableLiveData<Boolean> = isFavorite

    override fun observeUnitEvent(): MutableLiveData<Unit> = doneEvent

    override fun observeLoading(): MutableLiveData<Boolean> = loading

    override fun observeFlagTwo(): MutableLiveData<Boolean> = isButtonVisible

    override val tabsLiveData: MutableLiveData<TabResult> get() = boardTab

    override fun observeError(): MutableLiveData<String> = phoneNumber

    /**
     * combineLatest emits only after both sources have produced a value. The count comes from a
     * single value turned into a Flowable, so later contact updates pair with that first count. An
     * empty contact wrapper skips binding. An error is only logged and ends this stream.
     */
    fun observeCallHistory(phoneNumber: String) {
        val contactSource = loadContactInfoUseCase.observeContact(phoneNumber).subscribeOnDefaultFlowable()
        val callsCount = localCallRepository.getCallCountByPhone(phoneNumber).toFlowable()
        addToCompositeDisposable(
            Flowables.combineLatest(contactSource, callsCount.subscribeOnDefaultFlowable())
                .observeOnMainFlowable()
                .subscribeBy(
                    onError = { error ->
                        Logger.error("Error", "Error when caller info loading", error)
                    },
                    onNext = { (contact, callsNumber) ->
                        contact.get()?.let { bindContact(it, phoneNumber, callsNumber) }
                    }
                )
        )
    }


    override fun observeMessages(): SingleLiveEvent<String> = meetingLink

    override fun onBack() {
        // Emits an empty string when the call has no notes.
        meetingLink.value = callInfo.noteItems.firstOrNull()?.content.orEmpty()
    }

    override fun selectTab(tab: CallTab) {
        // Selecting the current tab again does nothing.
        if (tab == boardTab.value?.selectedTab) return
        // The listener gets the newly selected tab.
        tabChangeListener.selectTab(tab)
        // If no tab result exists yet, the safe call leaves boardTab null.
        boardTab.value = boardTab.value?.copy(selectedTab = tab)
    }

    override fun observeSubtitle(): MutableLiveData<String> = columnName

    override fun removeContact(contactUuid: String) {
        // On success it shows a toast and then fires doneEvent on the main-side callback.
        addToCompositeDisposable(
            archiveContactUseCase.archiveContact(contactUuid)
                .subscribeSingleLogged(
                    onSuccess = {
                        context.showToastResource(R.string.done)
                        doneEvent.value = Unit
                    }
                )
        )
    }

    override fun dialPhoneNumber(contactUuid: String, contactWorkspaceId: String, phoneNumber: String) =
        navigation.openDialer(phoneNumber)

    override fun confirmContactAction(contactUuid: String, onConfirmed: () -> Unit) = navigation.confirmDelete(onConfirmed)

    /**
     * Does nothing before call info loads.
     */
    fun moveContactToColumn(fromColumnId: String?, toColumnId: String) {
        if (!hasCallInfo()) return
        val contact = callInfo.contact
        // moveContact takes the contact's workspace id, not a source column.
        val singleCompletable =
            moveContactToBoardColumnUseCase.moveContact(
                contact.uuid,
                contact.workspaceId,
                toColumnId,
            )
        addToCompositeDisposable(
            singleCompletable.doOnSuccess { payload ->
                contactUuidSubject.onNext(payload)
            }.subscribeSingleLogged { }
        )

    }


    override fun observeHint(): MutableLiveData<String> = companyName

    override fun render(viewState: FloatingViewState) {
        // Each state is recorded for awaitState.
        viewStateSubject.onNext(viewState)
    }

    override fun onRefresh() {
        if (!hasCallInfo()) return
        // Pushes the current contact uuid again, so the column label is fetched anew.
        contactUuidSubject.onNext(callInfo.contact.uuid)
    }

    /**
     * Sets up three subscriptions: call info, the column label driven by contactUuidSubject, and
     * tag changes.
     */
    override fun endCall(callId: String) {
        // Tells the repository which call to follow before its stream is observed.
        loadCallInfoUseCase.subscribeCall(callId)
        addToCompositeDisposable(
            loadCallInfoUseCase.observeCalls()
                .doOnNext { callInfo -> contactUuidSubject.onNext(callInfo.contact.uuid) }
                .subscribeOnDefaultObservable()
                .observeOnMainObservable()
                .subscribeBy(
                    onError = { error ->
                        Logger.error("DuringCall error", "Error", error)
                        if (boardTab.value == null) {
                            // On error, a fallback tab is resolved from null, but only when no tab
                            // has been set yet.
                            boardTab.value = tabOrderHelper.resolveTab(null)
                        }
                    },
                    onNext = this::onCallInfoLoaded
                )
        )
        addToCompositeDisposable(
            contactUuidSubject.switchMapSingle { uuid ->
                moveContactToBoardColumnUseCase.fetchMoveToLabel(uuid)
                    .subscribeOnDefaultSingle()
                    .onErrorReturnItem(NoneValue)
            }.observeOnMainObservable().subscribeBy(onNext = { payload -> columnName.value = payload.get() })
        )
        addToCompositeDisposable(
            tagChangeListener.observeTags()
                .subscribe {
                    // A tag change before the first call info is ignored.
                    if (!hasCallInfo()) return@subscribe
                    // Replaces callInfo with a copy that carries the new tags. The avatar is
                    // rebuilt as well, because VIP status depends on the tags.
                    callInfo = callInfo.copy(
                        contact = callInfo.contact.copy(
                            tags = it
                        )
                    )
                    observeContactItems().value =
                        tagsUtils.mapAndLimitTags(callInfo.contact.tags, 3)
                    observeAvatar().value = mapContactState(callInfo)
                })
    }

    fun resetReadyFlag() {
        isReady.value = true
    }

    /**
     * True once onCallInfoLoaded has run at least once.
     */
    private fun hasCallInfo() = ::callInfo.isInitialized

    /**
     * Fetches the move state for the current contact and shows a selector. The first callback
     * leads to the delete confirmation, and the second performs the move.
     */
    override fun onStop() {
        if (!hasCallInfo()) return
        addToCompositeDisposable(
            moveContactToBoardColumnUseCase.getMoveState(callInfo.contact).subscribeSingleLogged(
                onSuccess = { request ->
                    navigation.showStateSelector(request, { openContactCard(request) }, { column ->
                        moveToColumn(request, column)
                    })
                }
            )
        )
    }

    fun openContactCard(state: ContactDialogRequest) {
        val contactUuid = state.contact.contactUuid
        // Asks for confirmation and archives the contact only if confirmed.
        navigation.confirmDelete { removeContact(contactUuid) }
    }

    /**
     * Stores the call info, binds the fields and resolves the tab only the first time. The
     * per-number streams open only when the number changes, so a repeated emission for the same
     * number adds no subscriptions. Streams opened for an earlier number stay in the composite
     * disposable.
     */
    private fun onCallInfoLoaded(callInfo: CallFullInfo) {
        this.callInfo = callInfo
        val number = callInfo.call.phoneNumber
        bindCallInfo(callInfo)
        if (boardTab.value == null) {
            boardTab.value = tabOrderHelper.resolveTab(callInfo)
        }
        resetReadyFlag()
        if (number != observedNumber) {
            observedNumber = number
            observeIsFavorite(number)
            observeCallHistory(number)
        }
    }

    fun observeIsFavorite(phoneNumber: String) {
        addToCompositeDisposable(
            phoneCallState.stateSubject
                .filter {
                    it.phoneNumber == null
                            || phoneNumberHelper.isSamePhoneNumber(it.phoneNumber, phoneNumber)
                }
                .map { it.state == ICEDuringCallServiceBase.CallState.IDLE }
                .distinctUntilChanged()
                .subscribe {
                    observeFlagOne().value = it
                }
        )
    }

    fun moveToColumn(state: ContactDialogRequest, moveToColumn: ParcelableTitled) {
        val defaultColumn = state.columns.find { it.isSelected }
        // Throws IllegalArgumentException if the selected column is not a BoardMoveToColumn.
        require(defaultColumn == null || defaultColumn is BoardMoveToColumn)
        // A target that is not a BoardMoveToColumn ends the call silently.
        val newColumn = (moveToColumn as? BoardMoveToColumn)?.boardColumn ?: return
        val oldColumn = (defaultColumn as BoardMoveToColumn?)?.boardColumn
        // Same column or a RECENT column: nothing to move
        if (oldColumn?.uuid == newColumn.uuid || newColumn.sortType == ColumnSortType.RECENT) {
            Logger.debug("BOARD", "MOVE: cancel")
            return
        }
        // PROPOSAL columns open the contact once the view is collapsed
        if (newColumn.sortType == ColumnSortType.PROPOSAL) {
            // doOnSubscribe fires doneEvent before the wait starts. If the latest recorded state
            // is already COLLAPSED, the contact opens at once.
            addToCompositeDisposable(
                awaitState { it == FloatingViewState.COLLAPSED }
                    .doOnSubscribe { doneEvent.value = Unit }
                    .subscribe {
                        openContact()
                    }
            )
            return
        }
        // Only non-RECENT, non-PROPOSAL columns different from the selected one reach the actual
        // move.
        moveContactToColumn(oldColumn?.uuid, newColumn.uuid)
    }

    fun openContact() {
        // Does nothing before call info loads.
        if (!hasCallInfo()) return
        navigation.openContact(callInfo.contact.uuid)
    }

    // Completes as soon as the first view state matching the condition arrives
    fun awaitState(state: (FloatingViewState) -> Boolean): Completable =
        viewStateSubject.filter(state).take(1).ignoreElements()

    override fun observeSelection(): MutableLiveData<CallerCard> = callerCard

    fun observeFavorite(): MutableLiveData<Boolean> = isFavorite

    companion object

}
