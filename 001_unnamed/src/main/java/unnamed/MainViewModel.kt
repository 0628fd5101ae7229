/*
 * Drives the main screen: it turns a contact tap into a call, WhatsApp or SMS action, chooses
 * which tab layout or permission screen to show, and combines the unread count with notification
 * permission. A contact request goes through a subject. On an IO thread it loads the contact and
 * its saved phone, drops a saved phone that no longer matches, and comes back on the main thread
 * to pick a number or ask the user to choose one. Navigation and permission prompts go through a
 * view, a router and a permission requester. These are attached later and stay null until then, so
 * every call through them does nothing before that. The list or board mode of both tabs is read
 * from user settings at start and written back each time it is switched.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import ai.sync.calls.main.CallFragment
import android.Manifest
import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.zipWith
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Most overridden members do something other than their name suggests, so read each body and not
 * its name.
 */
class MainViewModel(
    private val context: Context,
    private val checkPermission: PermissionState,
    private val userSettings: UserSessionStorage,
    private val analyticsTracker: EventTracker2,
    private val getContactInfoUseCase: ContactCallInfoLoader,
    private val saveSelectedPhoneUseCase: ContactPhoneRemover,
    private val getSelectedPhoneUseCase: ContactLookup2,
    private val removeSelectedPhoneUseCase: ContactDeleter2,
    private val sendSmsDelegate: SmsPresenter,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val simCardManager: SimCardManager,
    private val notificationsUseCase: WorkspaceDataSync,
    private val permissionWatcher: PermissionWatcher,
    private val syncUseCase: SyncUseCase,
) : BaseViewModel(), ContactListView {

    /**
     * Set by showError, navigate and showMessage. Until then each call made through these with ?.
     * is skipped.
     */
    private var view: MainNavigation? = null
    private var router: ContactActionRouter2? = null
    private var permissionRequester: RxPermissions? = null

    /**
     * Set through setSearchActive and read in onResume, which clears it again on its last branch.
     */
    private var outgoingCallsAllowed = false
    private var currentTab: CallFragment.MainTab? = null

    /**
     * Fed by openContact. Each pair is a contact uuid and the action to take once a number is
     * known.
     */
    private val contactSelectionSubject = PublishSubject.create<Pair<String, ProposalListener.ChooseFor>>()

    private val callsTabData = MutableLiveData<ThemeMode>()
    private val tagsTabData = MutableLiveData<ThemeMode>()
    /**
     * Wrapped in SingleEvent so one choice request is delivered as one event, separate from the
     * tab state.
     */
    private val contactChoiceData = MutableLiveData<SingleEvent<Pair<ContactInfo3, ProposalListener.ChooseFor>>>()

    /**
     * Both tab modes must be restored here first, because showCallsTabAction and showTagsTabAction
     * call ErrorReporter.fail when the value is null.
     */
    init {
        observeContacts().value = userSettings.subscription
        observeState().value = userSettings.theme

        // flatMapMaybe handles each request on its own. A failed lookup is reported and turned
        // into an empty result, so one bad uuid ends only its own request and the subject keeps
        // working for later taps.
        val contactsStream = contactSelectionSubject.observeOnIo()
            .flatMapMaybe { (uuid, chooseFor) ->
                getContactInfoUseCase.loadContactInfoWithoutCall(uuid)
                    .zipWith(getSelectedPhoneUseCase.loadContact(uuid))
                    .flatMap(ContactNumberResolver(this, uuid))
                    .map(ContactTripleMapper(chooseFor))
                    .toMaybe()
                    .doOnError { CrashReporter.instance.report(it) }
                    .onErrorComplete()
            }

        // Success values are handled on the main thread, since selectPhone may set LiveData or
        // navigate.
        val selectionSubscription = contactsStream.materializeObservable().observeOnMainObservable()
        val disposable = selectionSubscription.subscribe {
            when (it) {
                is Resource.Success -> selectPhone(it.value.second.get(), it.value.first, it.value.third)
                is Resource.Error -> {
                    CrashReporter.instance.report(it.error)
                }
                is Resource.Loading -> Unit
            }
        }

        // The subscription is kept until the view model is cleared.
        disposable.addToCompositeDisposable()
    }

    /**
     * Adds the requested action to the contact and its saved number, so selectPhone gets all
     * three.
     */
    private class ContactTripleMapper(private val chooseFor: ProposalListener.ChooseFor) : Function<Pair<ContactInfo3, Maybe2<String>>, Triple<ContactInfo3, Maybe2<String>, ProposalListener.ChooseFor>> {
        override fun apply(it: Pair<ContactInfo3, Maybe2<String>>): Triple<ContactInfo3, Maybe2<String>, ProposalListener.ChooseFor> {
            return Triple(it.first, it.second, chooseFor)
        }
    }

    /**
     * Checks the saved number against the contact's current phones before it is used.
     */
    private class ContactNumberResolver(private val viewModel: MainViewModel, private val contactUuid: String) : Function<Pair<ContactInfo3, Maybe2<String>>, SingleSource<Pair<ContactInfo3, Maybe2<String>>>> {

        override fun apply(pair: Pair<ContactInfo3, Maybe2<String>>): SingleSource<Pair<ContactInfo3, Maybe2<String>>> {
            val (contactInfo, selectedPhone) = pair

            val number = selectedPhone.get()
            // The check is against normalizedPhoneNumber. A number saved in another form would never
            // match and would be deleted on the next lookup.
            if (number != null && !contactInfo.phones.map { it.normalizedPhoneNumber }.contains(number)) {
                // Remove invalid selected contact number
                return viewModel.removeSelectedPhoneUseCase
                    .deleteContact(contactUuid)
                    .toSingle {
                        // After the delete completes, an empty value is returned so selectPhone
                        // falls back to a single phone or the chooser, as if nothing had been
                        // saved.
                        Pair(contactInfo, NoneValue.instance)
                    }
            }

            return Single.just(Pair(contactInfo, selectedPhone))
        }
    }

    override fun selectTab(currentTab: CallFragment.MainTab) {
        AppLogger.instance.logInfo("BOARD", "currentTab: $currentTab")
        this.currentTab = currentTab
    }

    /**
     * The stored flag tells onResume whether it may skip the outgoing-calls permission branch.
     */
    override fun setSearchActive(u: Boolean) {
        outgoingCallsAllowed = u
    }

    /**
     * Switches the calls tab between LIST and BOARD, shows it, and saves it. If the value was null
     * it stays null, so showCallsTabAction fails and nothing is saved.
     */
    override fun showLoading() {
        Logger11.log(LogCategory.NAVIGATION, { switchCallsModeLabel() })

        observeContacts().value = observeContacts().value?.toggled()
        showCallsTabAction()

        // Save selected subscription state
        observeContacts().value?.let {
            userSettings.subscription = it
        }
    }

    override fun hideLoading() {
        analyticsTracker.trackEvent("TAPS_DIALER_BUTTON")
        view?.openDialpad()
    }

    /**
     * startWith makes combineLatest emit as soon as the first count arrives, without waiting for a
     * permission signal. Each signal checks the permission again.
     */
    override fun observeUnreadCount(): Observable<Int> =
        Observable.combineLatest(
            notificationsUseCase.observeUnreadCounts(),
            permissionWatcher.observeNotificationStateChangeSignals().startWith(Observable.just(Unit)),
            { unreadCounts, _ -> unreadCounts }
        )
            .map { count ->
                if (checkPermission.hasNotificationPermission()) {
                    count
                } else {
                    // The missing notification permission counts as one extra unread item, for
                    // example 3 becomes 4.
                    count + 1
                }
            }
            .distinctUntilChanged()

    override fun dismissDialog() {
        view?.openNotifications()
    }

    override fun closeScreen() {
        view?.showContactList()
    }

    override fun sync() {
        syncUseCase.syncAllData()
    }

    override fun observeContactChoice(): MutableLiveData<SingleEvent<Pair<ContactInfo3, ProposalListener.ChooseFor>>> {
        return contactChoiceData
    }

    override fun navigate(p: ContactActionRouter2) {
        router = p
    }

    override fun showMessage(value: RxPermissions) {
        sendSmsDelegate.setHost(value)
        permissionRequester = value
    }

    override fun showError(value: MainNavigation) {
        sendSmsDelegate.setView(value)
        view = value
    }

    /**
     * When remember is true, the action runs only after the digits-only number has been passed to
     * saveSelectedPhoneUseCase and that call completes. If the call fails, the action does not
     * run.
     */
    override fun showContactChooser(phoneNumber: String, contactInfo: ContactInfo3, remember: Boolean, chooseFor: ProposalListener.ChooseFor) {
        if (remember) {
            val disposable = saveSelectedPhoneUseCase
                .removePhone(contactInfo.uuid, phoneNumberHelper.toDigits(phoneNumber))
                .subscribeCompletableComplete {
                    proceedWithChoice(phoneNumber, contactInfo, chooseFor)
                }
            disposable.addToCompositeDisposable()
        } else {
            proceedWithChoice(phoneNumber, contactInfo, chooseFor)
        }
    }

    override fun openContact(contactUuid: String, contactBy: ProposalListener.ChooseFor) {
        contactSelectionSubject.onNext(Pair(contactUuid, contactBy))
    }

    override fun observeContacts() = callsTabData
    override fun observeState() = tagsTabData

    override fun refresh() {
        showCallsTabAction()
    }

    /**
     * The type parameter is not used. Every message goes the same way.
     */
    override fun sendMessage(receivers: List<SmsReceiver>, message: String, type: MessageType) {
        sendSmsDelegate.sendToReceivers(receivers, message)
    }

    override fun onTabSelected() {
        showTagsTabAction()
    }

    /**
     * Does for the tags tab what showLoading does for the calls tab.
     */
    override fun showPermissions() {
        Logger11.log(LogCategory.NAVIGATION, { switchTagsModeLabel() })

        observeState().value = observeState().value?.toggled()
        showTagsTabAction()

        // Save selected tags state
        observeState().value?.let { userSettings.theme = it }
    }

    override fun onActionClicked() {
        view?.showTaskList()
    }

    override fun onCleared() {
        super.onCleared()

        sendSmsDelegate.recycle()
    }

    /**
     * The branches are checked in order. The first shows the start screen when the token is still
     * valid and the session is not paused. The second covers a non-default dialer without outgoing
     * calls allowed. The last picks a screen only when the call container is empty.
     */
    override fun onResume() {
        AppLogger.instance.logDebug("MainViewModel", "onResume")
        if (!userSettings.isTokenExpired && !userSettings.isPaused) {
            view?.showStartScreen()
        } else if (!checkPermission.isDefaultDialer() && !outgoingCallsAllowed) {
            if (FeatureFlags.alwaysEnabled && checkPermission.hasCallPermission()) {
                // Posted to the main thread, because the request goes through the permission
                // requester.
                postToMainThread { requestOutgoingCallsPermission() }
            } else {
                askPermissions()
            }
        } else {
            when {
                view?.isCallContainerEmpty() == true -> {
                    when {
                        userSettings.isPaused -> showCallsTabAction()
                        // With terms not yet accepted on a device with two or more SIMs, the
                        // paywall check runs before the usage-stats check.
                        !userSettings.hasAcceptedTerms && simCardManager.getSimCount() > 1 -> view?.showPaywallIfNeeded()
                        checkPermission.hasUsageStatsPermission() -> showPhoneSetupOrCalls()
                        else -> askPermissions()
                    }
                }
            }

            // Only this branch clears the flag, so the next resume checks the dialer state again.
            setSearchActive(false)
        }
    }

    fun showPhoneSetupOrCalls() {
        // If the user is premium or the device is not supported, showCalls is used instead.
        if (!userSettings.isPremium && DeviceState.isSupported(context)) {
            view?.requestCallScreeningRole()
        } else {
            view?.showCalls()
        }
    }

    /**
     * Without a rationale it routes at once. Otherwise it first requests the SIM permissions. Both
     * the result path and the error path can lead to the same routing.
     */
    fun askPermissions() {
        Logger11.log(LogCategory.NAVIGATION, { askPermissionsLabel() })
        val action = {
            routeToCallsOrBoard()
        }
        if (!checkPermission.shouldShowRationale()) {
            action.invoke()
        } else {
            AppLogger.instance.logInfo("PERMISSIONS", "askPermissions: ask SimCardManager permissions")
            runPermissionRequest(SimCardManager.getRequiredPermissions().toTypedArray(), { invokeOnError(action, it) }) { onSimPermissionResult(action, it) }
        }
    }

    /**
     * Granted or not, routing happens only while the phone permission is still missing. If the
     * phone permission is already there, this does nothing more.
     */
    private fun onSimPermissionResult(function: () -> Unit, permissionResult: PermissionResult) {
        AppLogger.instance.logInfo("PERMISSIONS", "askPermissions: SimCardManager permissions granted: ${permissionResult.granted}")
        if (permissionResult.granted) {
            simCardManager.syncSims()
        }
        if (!checkPermission.hasPhonePermission()) {
            function.invoke()
        }
    }

    /**
     * The error is ignored. Routing goes on just as it would after a result.
     */
    private inline fun invokeOnError(action: () -> Unit, error: Exception) {
        action.invoke()
    }

    /**
     * Only when all four checks pass does it ask for the call screening role. In every other case
     * it opens the access permission screen.
     */
    private fun routeToCallsOrBoard() {
        if (
            checkPermission.isIgnoringBatteryOptimizations() &&
            !checkPermission.hasAllPermissions() &&
            checkPermission.hasUsageStatsPermission() &&
            !checkPermission.isNotificationListenerEnabled()
        ) {
            view?.requestCallScreeningRole()
        } else {
            view?.openAccessPermission()
        }
    }

    /**
     * If no requester is attached, nothing is requested. Only the first result is used, and an
     * empty outcome is skipped.
     */
    private fun requestOutgoingCallsPermission() {
        val disposable = permissionRequester
            ?.requestEach(Manifest.permission.PROCESS_OUTGOING_CALLS)
            ?.firstOrError()
            ?.toOutcomeSingle()
            ?.subscribe { outcome -> outcome.get()?.let(PermissionResultHandler(this)::accept) }

        disposable?.let {
            it.addToCompositeDisposable()
        }
    }

    /**
     * The current mode picks the screen. A null mode means the value was never restored, and it is
     * reported through ErrorReporter.fail.
     */
    fun showCallsTabAction() {
        Logger11.log(LogCategory.NAVIGATION, { showCallsOrBoardLabel() })
        when (callsTabData.value) {
            ThemeMode.LIST -> view?.showCalls()
            ThemeMode.BOARD -> view?.showBoard()
            null -> ErrorReporter.fail()
        }
    }

    fun showTagsTabAction() {
        Logger11.log(LogCategory.NAVIGATION, { showTagsOrTagBoardLabel() })
        when (tagsTabData.value) {
            ThemeMode.LIST -> view?.showTagList()
            ThemeMode.BOARD -> view?.showTagBoard()
            null -> ErrorReporter.fail()
        }
    }

    fun proceedWithChoice(phoneNumber: String, contactInfo: ContactInfo3, chooseFor: ProposalListener.ChooseFor) {
        handleChoice(phoneNumber, contactInfo, chooseFor)
    }

    /**
     * CALL and WHATSAPP get the formatted number. SMS gets the raw phoneNumber along with the
     * contact's last-call SIM subscription.
     */
    fun handleChoice(phoneNumber: String, contactInfo: ContactInfo3, chooseFor: ProposalListener.ChooseFor) {
        val number = phoneNumberHelper.formatNumber(phoneNumber)
        when (chooseFor) {
            ProposalListener.ChooseFor.CALL -> callPhone(number)
            ProposalListener.ChooseFor.WHATSAPP -> openWhatsApp(number)
            ProposalListener.ChooseFor.SMS -> sendSmsDelegate.sendSmsToNumber(contactInfo.uuid, phoneNumber, contactInfo.name, contactInfo.lastCallSimSubscriptionId)
        }
    }

    fun openWhatsApp(phoneNumber: String) {
        getRouter()?.openWhatsApp(phoneNumber)
    }

    fun callPhone(phoneNumber: String) {
        view?.callPhone(phoneNumber)
    }

    /**
     * A saved phone always wins. Without one, a contact with exactly one phone uses that phone.
     * Zero phones or two or more phones post a chooser event.
     */
    fun selectPhone(selectedPhone: String?, contactInfo: ContactInfo3, chooseFor: ProposalListener.ChooseFor) {
        if (selectedPhone != null) {
            // If selected phone available
            handleChoice(selectedPhone, contactInfo, chooseFor)
        } else {
            if (contactInfo.phones.size == 1) {
                handleChoice(contactInfo.phones.single().phone, contactInfo, chooseFor)
            } else {
                // If no selected phone, give user ability to choose
                contactChoiceData.value = SingleEvent(Pair(contactInfo, chooseFor))
            }
        }
    }

    /**
     * Posted to the main thread. Any exception raised while the request is being set up is passed
     * to onError.
     */
    fun runPermissionRequest(permissions: Array<String>, onError: (Exception) -> Unit, onPermission: (PermissionResult) -> Unit) {
        postToMainThread { requestPermissions(permissions, onPermission, onError) }
    }

    /**
     * The catch covers only exceptions thrown while the chain is built and subscribed. It also
     * logs and reports them after onError has run.
     */
    private fun requestPermissions(permissions: Array<String>, onPermission: (PermissionResult) -> Unit, onError: (Exception) -> Unit) {
        try {
            permissionRequester?.let { requester ->
                requester.requestEach(*permissions)
                    .firstOrError()
                    .toOutcomeSingle()
                    .subscribe { outcome -> outcome.get()?.let(onPermission) }
                    .addToCompositeDisposable()
            }
        } catch (e: Exception) {
            onError.invoke(e)

            AppLogger.instance.logError("Error", "Error", e)
            CrashReporter.instance.report(e)
        }
    }

    /**
     * Handles the outgoing-calls permission result. The checks run in order and the first match
     * wins. If all of them pass and a tab is already selected, nothing happens.
     */
    private class PermissionResultHandler(private val viewModel: MainViewModel) : Consumer<PermissionResult> {

        override fun accept(permissionResult: PermissionResult) {
            Logger11.log(LogCategory.NAVIGATION, { "requestEach $permissionResult" })
            if (permissionResult.granted) {
                if (viewModel.view?.isCallContainerEmpty() == true && !viewModel.userSettings.isPaused) {
                    viewModel.showPhoneSetupOrCalls()
                } else if (!viewModel.checkPermission.isNotificationListenerEnabled()) {
                    Logger11.log(LogCategory.NAVIGATION, { "askCallerIdPermission " })
                    viewModel.view?.requestCallScreeningRole()
                } else if (
                    !viewModel.checkPermission.hasOverlayPermission() ||
                    !viewModel.checkPermission.hasContactsPermission()
                ) {
                    viewModel.askPermissions()
                } else if (viewModel.currentTab == null) {
                    viewModel.showCallsTabAction()
                }
            } else {
                Logger11.log(LogCategory.NAVIGATION, { "openPermissions " })
                viewModel.view?.openAccessPermission()
            }
        }
    }

    /**
     * These labels read the current tab mode at the moment they are called.
     */
    private fun switchCallsModeLabel() =
        "switchCallsMode ${callsTabData.value}"

    private fun switchTagsModeLabel() =
        "switchTagsMode ${tagsTabData.value}"

    private fun showCallsOrBoardLabel() =
        "showCallsOrBoard ${callsTabData.value}"

    private fun showTagsOrTagBoardLabel() =
        "showTagsOrTagBoard ${tagsTabData.value}"

    private fun askPermissionsLabel() =
        "askPermissions "

    fun getView() = view

    /**
     * LIST becomes BOARD, and any other mode becomes LIST.
     */
    private fun ThemeMode.toggled() = if (this == ThemeMode.LIST) ThemeMode.BOARD else ThemeMode.LIST
    fun getRouter() = router
    fun getPermissionRequester() = permissionRequester
    fun isOutgoingCallsAllowed() = outgoingCallsAllowed
}
