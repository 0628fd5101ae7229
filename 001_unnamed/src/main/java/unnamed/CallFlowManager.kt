/*
 * Reacts to call events from PhoneCallListener by storing a call record, looking up the caller's
 * contact and showing the caller dialog, a floating view or the after call screen. The ringing
 * handler (onCallEnded) resets the answered and callFinished flags and creates the record. The
 * answer handler (onCallMissed) and outgoing handler (onCallRejected) create a record if needed
 * and show the floating view. The finish handler (onCallStarted) sets the duration or MISSED type,
 * schedules SMS, opens the after call screen and starts sync. Every view goes through
 * showWhenContactAllowed. While a floating view is expanded, the work is passed to
 * floatingViewManager as a CallAction whose predicate matches the CLOSED state.
 */
package unnamed

import ai.sync.calls.assistant.SmsScheduler2
import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.ErrorLogger
import android.app.Application
import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Coordinates everything that happens around a single phone call:
 * showing the incoming call, floating and after call views, saving call records
 * and kicking off sync.
 */
class CallFlowManager(
    private val application: Application,
    private val permissionChecker: PermissionState,
    private val navigator: AfterCallNavigator,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val callRepository: CallRepository2,
    private val contactRepository: ContactsRepository,
    private val contactInfoLoader: LoadContactInfoUseCase,
    private val syncUseCase: SyncUseCase,
    private val userSettings: UserSessionStorage,
    private val telephonyHelper: TelecomCallEnder,
    private val settingsRepository: CardsHost,
    private val smsAssistantManager: SmsScheduler2,
    private val analyticsTracker: AnalyticsTracker,
    private val floatingViewController: CallNotifier,
    private val simCardManager: SimCardManager,
    private val blockNotifier: BlockNotifier,
    private val callsWatcher: CallLogManager,
    private val workspaceManager: WorkspaceManager,
    private val collabUpgradeNotification: CollabUpgradeNotifier,
    private val subscriptionStateManager: SubscriptionBilling
) : PhoneCallListener {

    /**
     * Caller dialog shown by showIncomingCall; its uuid property is set to the phone number just
     * before each show.
     */
    private val incomingCallView = CallerDialog(application)
    // Wraps the floating view controller together with the permission checker.
    private val floatingViewManager = PermissionGuardedCallView(floatingViewController, permissionChecker)
    /**
     * Record built by the latest insertCallRecord; the finish handler reads it to compute the
     * duration and then sets it back to null.
     */
    private var currentCall: CallInfo? = null
    /**
     * Contact from the outgoing lookup or from onContactLoaded; getCachedContactOrLoad returns it
     * instead of querying. Nothing in this class resets it to null.
     */
    private var cachedContact: Maybe<Contact>? = null
    /**
     * False on ringing, true once answered; decides whether an incoming call is stored as MISSED
     * and is passed to SMS scheduling.
     */
    private var answered = false
    /**
     * True from the finish handler until the next ringing event; showIncomingCall skips the dialog
     * while it is set, so a contact lookup that completes after hang-up shows nothing.
     */
    private var callFinished = false
    /**
     * Set by onContactLoaded to the result of ending a spammer call; when true, the finish handler
     * only stores a MISSED copy and skips the after call flow.
     */
    private var telephonyEnabled = false

    /**
     * Handles the end of a call: it sets callFinished first, so a caller dialog still waiting on
     * its lookup is not shown, and it dismisses the dialog.
     */
    override fun onCallStarted(phoneNumber: String?, isIncomingCall: Boolean, subscriptionId: Int?) {
        ErrorLogger.instance.logDebug(TAG, "onPhoneCallFinished")
        callFinished = true
        incomingCallView.dismiss()

        // Returning here leaves currentCall and telephonyEnabled as they were for the next event.
        if (!isPhoneAuthorized(phoneNumber)) return

        floatingViewManager.onCallFinished(phoneNumber!!, isIncomingCall)

        val call = currentCall
        // A spammer call ended by onContactLoaded: only its record is stored again as MISSED, with
        // no duration, SMS or after call screen.
        if (telephonyEnabled) {
            if (call != null) {
                callRepository.insertCall(call.copy(callType = CallType.MISSED)).subscribeIoAndObserveMain()
            }
        } else {
            val normalized = phoneNumberHelper.toDigits(phoneNumber)
            var showAfterCallView = true
            val visibleNumbers = arrayListOf<String>()
            // An expanded view of any number hides the after call screen for now. A collapsed view
            // is dismissed whether or not its number matches. Every active number goes into
            // visibleNumbers for submitAfterCall.
            for (it in floatingViewManager.getActiveCalls()) {
                val activeNumber = it.phoneNumber
                val state = it.state

                visibleNumbers.add(activeNumber)

                ErrorLogger.instance.logDebug(TAG, "onPhoneCallFinished: Got floating view state : $state")
                when (state) {
                    FloatingViewState.EXPANDING, FloatingViewState.EXPANDED -> {
                        ErrorLogger.instance.logDebug(TAG, "onPhoneCallFinished: Do not show after call view")
                        showAfterCallView = false
                    }
                    FloatingViewState.COLLAPSING, FloatingViewState.COLLAPSED -> {
                        if (phoneNumberHelper.isSamePhoneNumber(phoneNumber, activeNumber)) {
                            ErrorLogger.instance.logDebug(TAG, "onPhoneCallFinished: Dismiss floating view")
                            floatingViewManager.dismissCall(phoneNumber, true)
                        } else {
                            ErrorLogger.instance.logDebug(TAG, "onPhoneCallFinished: Dismiss floating view: number are not the same (maybe on-hold case)")
                            floatingViewManager.dismissCall(activeNumber, true)
                        }
                    }
                    else -> {}
                }
            }
            val delayTimeUnit = TimeUnit.MILLISECONDS
            if (call != null) {
                val uuid = call.uuid
                // Elapsed time since the record was created, e.g. a record created 65,500 ms ago
                // passes 65,500 to millisToSeconds; updateDurationFromCall may later replace it
                // with the call log value.
                val duration = millisToSeconds(System.currentTimeMillis() - call.callDate)
                var updatedCall = call.copy(duration = duration)
                // SMS is scheduled for every incoming call, answered or not; the answered flag is
                // passed along.
                if (isIncomingCall) {
                    scheduleSmsSending(phoneNumber, subscriptionId)
                }
                // Unanswered incoming calls become MISSED. Answered incoming calls and outgoing
                // calls instead have their pending SMS tasks for the normalized number removed.
                if (isIncomingCall && !answered) {
                    updatedCall = updatedCall.copy(callType = CallType.MISSED)
                } else {
                    smsAssistantManager.removeTasksForPhone(normalized)
                }
                // After the insert completes, the duration is refreshed from the call log, and the
                // after call step and sync run 300 ms later.
                callRepository.insertCall(updatedCall)
                    .doOnComplete {
                        updateDurationFromCall(uuid, phoneNumber)
                    }
                    .delay(300L, delayTimeUnit)
                    .subscribeCompletableComplete {
                        runAfterCallAndSync(
                            uuid,
                            showAfterCallView,
                            phoneNumber,
                            normalized,
                            subscriptionId,
                            visibleNumbers
                        )
                    }
            } else {
                // No record of this call yet: create one with the right call type.
                val uuid = UUID.randomUUID().toString()
                // This branch creates a fresh INCOMING or OUTGOING record, never MISSED, because
                // no earlier event stored one.
                if (isIncomingCall) {
                    scheduleSmsSending(phoneNumber, subscriptionId)
                }
                insertCallRecord(
                    uuid,
                    phoneNumber,
                    if (isIncomingCall) CallType.INCOMING else CallType.OUTGOING,
                    subscriptionId
                ).doOnComplete {
                    updateDurationFromCall(uuid, phoneNumber)
                }
                    .delay(300L, delayTimeUnit)
                    .subscribeCompletableComplete {
                        runAfterCallAndSync(
                            uuid,
                            showAfterCallView,
                            phoneNumber,
                            normalized,
                            subscriptionId,
                            visibleNumbers
                        )
                    }
                // Tracked as soon as the chain is set up, not after the insert completes.
                analyticsTracker.trackEvent("AFTER_CALL_SPECIAL_FLOW")
            }
        }
        // Cleared after both branches. This includes the record that insertCallRecord just set in
        // the branch above, so the next call starts without one.
        currentCall = null
        telephonyEnabled = false
    }

    /**
     * Handles a ringing call: it resets both flags, then continues only if the debug setting, the
     * call permission and the authorization check all pass for a non-null number.
     */
    override fun onCallEnded(phoneNumber: String?, subscriptionId: Int?) {
        ErrorLogger.instance.logDebug(TAG, "onIncomingCall")
        callFinished = false
        answered = false

        // Special check for incoming call.
        val isIncomingEnabled = settingsRepository.isDebug()
        val isAllGranted = permissionChecker.hasCallPermission()
        val isAuthorized = isPhoneAuthorized(phoneNumber)
        val isPhoneNull = phoneNumber == null
        if (!isIncomingEnabled || !isAllGranted || !isAuthorized || isPhoneNull) {
            ErrorLogger.instance.logError(
                TAG,
                "onIncomingCall: FAIL: isIncomingEnabled :$isIncomingEnabled isAllGranted :$isAllGranted isAuthorized :$isAuthorized isPhoneNull :$isPhoneNull "
            )
            return
        }

        floatingViewManager.onIncomingCall(phoneNumber!!)
        var showCallView = true
        // An expanded view suppresses the dialog. Only a collapsed view of the same number is
        // dismissed here; views of other numbers are kept.
        for (it in floatingViewManager.getActiveCalls()) {
            val activeNumber = it.phoneNumber
            val state = it.state

            ErrorLogger.instance.logDebug(TAG, "onIncomingCall: Got floating view state : $state")
            when (state) {
                FloatingViewState.EXPANDING, FloatingViewState.EXPANDED -> {
                    ErrorLogger.instance.logDebug(TAG, "onIncomingCall: Do not show incoming call view")
                    showCallView = false
                }
                FloatingViewState.COLLAPSING, FloatingViewState.COLLAPSED -> {
                    if (phoneNumberHelper.isSamePhoneNumber(phoneNumber, activeNumber)) {
                        ErrorLogger.instance.logDebug(TAG, "onIncomingCall: Dismiss floating view")
                        floatingViewManager.dismissCall(phoneNumber, true)
                    }
                }
                else -> {}
            }
        }
        val normalized = phoneNumberHelper.toDigits(phoneNumber)

        val uuid = UUID.randomUUID().toString()

        // Runs the dialog step from both the error and success paths of the lookup below.
        val showIncomingCallOnMainThread = {
            submitIncomingCall(showCallView, normalized, subscriptionId, phoneNumber)
        }

        // Save incoming event to the phone
        insertCallRecord(uuid, phoneNumber, CallType.INCOMING, subscriptionId)
            .toSingleDefault(true)
            .flatMap { contactRepository.lookupContactForPhone(normalized) }
            .subscribeOnDefaultSingle()
            .observeOnMain()
            .subscribeBy(
                onError = { error -> runOnError(showIncomingCallOnMainThread, error) },
                onSuccess = { contact -> onContactLoaded(showIncomingCallOnMainThread, phoneNumber, contact) }
            )

        // Contact info is requested right away, without waiting for the insert and lookup above.
        contactInfoLoader.requestContact(phoneNumber)

        smsAssistantManager.cancelSmsSending(phoneNumber)
    }

    /**
     * Handles an answered call: sets answered and creates an INCOMING record if no ringing event
     * stored one. A null uuid makes createCallRecord generate one.
     */
    override fun onCallMissed(phoneNumber: String?, subscriptionId: Int?) {
        ErrorLogger.instance.logDebug(TAG, "onIncomingCallAnswered")
        if (!isPhoneAuthorized(phoneNumber)) return

        floatingViewManager.onCallAnswered(phoneNumber!!)
        answered = true
        if (currentCall == null) {
            startCall(null, phoneNumber, CallType.INCOMING, subscriptionId)
        }
        // insertCallRecord assigns currentCall synchronously before the insert runs, so a record
        // created on the line above already supplies this uuid.
        val uuid = currentCall?.uuid
        incomingCallView.dismiss()

        if (uuid != null) {
            ErrorLogger.instance.logDebug(TAG, "onIncomingCallAnswered: showFloatingView")
            showFloatingViewForAnswered(phoneNumber, uuid, subscriptionId)
        }
    }

    /**
     * Handles an outgoing call: the same generated uuid names both the stored OUTGOING record and
     * the floating view.
     */
    override fun onCallRejected(phoneNumber: String?, subscriptionId: Int?) {
        ErrorLogger.instance.logDebug(TAG, "onOutgoingCall")
        if (!isPhoneAuthorized(phoneNumber)) return

        floatingViewManager.onOutgoingCall(phoneNumber!!)

        val normalized = phoneNumberHelper.toDigits(phoneNumber)
        val uuid = UUID.randomUUID().toString()
        startCall(uuid, phoneNumber, CallType.OUTGOING, subscriptionId)

        contactInfoLoader.requestContact(phoneNumber)

        // Caches the lookup result so that later show checks reuse it instead of querying again.
        contactRepository.lookupContactForPhone(normalized).subscribeSafely { contactCached(it) }

        smsAssistantManager.cancelSmsSending(phoneNumber)

        showFloatingViewForAnswered(phoneNumber, uuid, subscriptionId)
    }

    /**
     * Do not submit call view if there is a collapsed view for the same number.
     * Do dismiss call view if there is a collapsed view for another number.
     */
    private fun showFloatingViewForAnswered(
        phoneNumber: String,
        uuid: String,
        subscriptionId: Int?
    ) {
        // An expanded view of any number prevents an immediate show. The collected numbers let
        // submitFloatingView skip numbers that already have a view.
        var showCallView = true

        val visibleNumbers = arrayListOf<String>()
        ErrorLogger.instance.logDebug(TAG, "showFloatingView: ${floatingViewManager.getActiveCalls().size}")

        for (it in floatingViewManager.getActiveCalls()) {
            val activeNumber = it.phoneNumber
            val state = it.state

            visibleNumbers.add(activeNumber)

            ErrorLogger.instance.logDebug(TAG, "showFloatingView: Got floating view state : $state")
            when (state) {
                FloatingViewState.EXPANDING, FloatingViewState.EXPANDED -> {
                    ErrorLogger.instance.logDebug(TAG, "showFloatingView: Do not show floating view")
                    showCallView = false
                }
                FloatingViewState.COLLAPSING, FloatingViewState.COLLAPSED -> {
                    if (phoneNumberHelper.isSamePhoneNumber(phoneNumber, activeNumber)) {
                        showCallView = false
                    } else {
                        // A view of another number is dismissed.
                        ErrorLogger.instance.logDebug(TAG, "showFloatingView: Dismiss floating view")
                        floatingViewManager.dismissCall(activeNumber, true)
                    }
                }
                else -> {}
            }
        }
        val normalized = phoneNumberHelper.toDigits(phoneNumber)
        submitFloatingView(showCallView, normalized, subscriptionId, visibleNumbers, phoneNumber, uuid)
    }

    private fun submitFloatingView(
        showCallView: Boolean,
        normalized: String,
        subscriptionId: Int?,
        visibleNumbers: ArrayList<String>,
        phoneNumber: String,
        uuid: String
    ) {
        // Shows now if allowed. Otherwise it queues a SHOW_DURING_CALL action, unless one of the
        // visible views already has this number. For example, with an expanded view for A and a
        // new call from B, B is queued; a collapsed view for B itself means nothing is queued.
        if (showCallView) {
            showWhenContactAllowed(normalized, subscriptionId) {
                ErrorLogger.instance.logDebug(TAG, "showFloatingView: showFloatingView")
                floatingViewManager.showCall(phoneNumber, uuid)
            }
        } else {
            var hasCallView = false
            if (visibleNumbers.isNotEmpty()) {
                for (number in visibleNumbers) {
                    if (phoneNumberHelper.isSamePhoneNumber(phoneNumber, number)) {
                        hasCallView = true
                        break
                    }
                }
            }
            if (!hasCallView) {
                ErrorLogger.instance.logDebug(TAG, "showFloatingView: submit to showFloatingView")
                val action = CallAction(phoneNumber, {
                    showWhenContactAllowed(normalized, subscriptionId) {
                        floatingViewManager.showCall(phoneNumber, uuid)
                    }
                }, ShowMode.SHOW_DURING_CALL) { event, _ ->
                    event == FloatingViewState.CLOSED
                }
                floatingViewManager.handleAction(action)
            } else {
                ErrorLogger.instance.logDebug(TAG, "showFloatingView: do not submit to showFloatingView")
            }
        }
    }

    /**
     * When available and needed shows the call view
     */
    private fun showIncomingCall(phone: String) {
        // Needs the contacts permission. A finished call skips the dialog even when the lookup
        // arrives late.
        if (!hasPermissions()) return

        if (!callFinished) {
            ErrorLogger.instance.logDebug(TAG, "showIncomingCall: show: $phone")
            incomingCallView.uuid = phone
            incomingCallView.show()
        } else {
            ErrorLogger.instance.logDebug(TAG, "showIncomingCall: skip")
        }
    }

    /**
     * Sets correct duration by looking up the phone call & update the duration for call
     */
    private fun updateDurationFromCall(uuid: String, phoneNumber: String) {
        // Reads the last call log entry for the number and writes its duration onto the record
        // with this uuid.
        callsWatcher.getLastCall(phoneNumber)
            .doOnSubscribe {
                ErrorLogger.instance.logDebug(TAG, "updateDurationAsync: START")
            }.doOnError { e ->
                ErrorLogger.instance.logError(TAG, "updateDurationAsync: error : $e")
            }
            .doOnSuccess { r ->
                ErrorLogger.instance.logDebug(TAG, "updateDurationAsync: on next : $r")
            }
            .unwrapSingle()
            .flatMapCompletable { r ->
                val duration = r.duration
                val nx = r.type
                // A missing or zero duration, e.g. a call that was never connected, keeps the
                // estimate stored by the finish handler.
                if (duration == null || duration <= 0)
                    return@flatMapCompletable Completable.complete()

                // Update the duration only if it's incoming or outgoing call.
                val canUpdate = when (nx) {
                    // Only INCOMING and OUTGOING entries overwrite the duration; any other type
                    // leaves the record unchanged.
                    CallType.OUTGOING, CallType.INCOMING -> {
                        ErrorLogger.instance.logDebug(
                            TAG,
                            "updateDurationAsync: updateDuration : $duration :: type = $nx"
                        )
                        true
                    }
                    else -> false
                }
                if (!canUpdate)
                    return@flatMapCompletable Completable.complete()

                // The CALL_ENDED event is tracked when the update is subscribed, before it
                // completes.
                return@flatMapCompletable callRepository.updateCallDuration(uuid, duration)
                    .doOnSubscribe {
                        analyticsTracker.trackEventWithParams(
                            "CALL_ENDED",
                            mapOf("duration" to duration.toString())
                        )
                    }
            }
            .doOnComplete {
                ErrorLogger.instance.logDebug(TAG, "updateDurationAsync: DONE")
            }.subscribeIoAndObserveMain()
    }

    /**
     * Checks only the contacts permission; showIncomingCall uses it to decide whether the dialog
     * may appear.
     */
    fun hasPermissions() = permissionChecker.hasContactsPermission()

    /**
     * Creates new call record.
     * @param uuid call uuid
     * @param phoneNumber phone number of the call
     * @param callType incoming / outgoing call
     * @param subscriptionId subscription ID of the call. It can be null.
     */
    private fun createCallRecord(uuid: String?, phoneNumber: String, callType: CallType, subscriptionId: Int?): CallInfo {
        // With no SIM card for the subscription, or a card without a number, simPhone stays null.
        val card = simCardManager.findSimCardBySubscriptionId(subscriptionId)
        val simNumberNormalized = card?.phoneNumber?.let { phoneNumberHelper.toDigits(it) }
        val date = currentTimeStamp()
        val phoneFormatted = phoneNumberHelper.formatNumber(phoneNumber)
        val phoneNumberNormalized = phoneNumberHelper.toDigits(phoneNumber)
        // Generate uuid on the client.
        val callUuid = uuid ?: UUID.randomUUID().toString()

        // callDate uses wall clock milliseconds, which the finish handler subtracts from to
        // estimate the duration.
        val creationTime = System.currentTimeMillis()

        val syncStatus = SyncStatus.create(date, date, 0, false)

        return CallInfo(
            name = "",
            phoneNumber = phoneNumber,
            formattedPhone = phoneFormatted,
            normalizedPhone = phoneNumberNormalized,
            uuid = callUuid,
            duration = 0,
            callDate = creationTime,
            callType = callType,
            thumbnail = "",
            jobTitle = "",
            callNotShow = false,
            simSubscriptionId = subscriptionId,
            simPhone = simNumberNormalized,
            syncStatus = syncStatus
        )
    }

    /**
     * Builds the record and stores it in currentCall immediately. This happens even if the
     * returned Completable is never subscribed or later fails.
     */
    private fun insertCallRecord(
        uuid: String?,
        phoneNumber: String,
        callType: CallType,
        subscriptionId: Int?
    ): Completable {
        val call = createCallRecord(uuid, phoneNumber, callType, subscriptionId)
        currentCall = call
        return callRepository.insertCall(call)
    }

    /**
     * Returns the contact with the phone number.
     * If contact was already cached, the cached contact is returned.
     * Otherwise a Single is returned to lookup the contact.
     */
    private fun getCachedContactOrLoad(phoneNumberNormalized: String?): Single<Maybe<Contact>> {
        val contact = cachedContact
        return when {
            // A cached contact wins over a fresh lookup for any number.
            contact != null -> Single.just(contact)
            else -> ContactLookup.lookup(
                contactRepository,
                workspaceManager,
                phoneNumberNormalized.orEmpty()
            )
        }
    }

    /**
     * Runs [show] when the contact may be shown and the SIM card is active,
     * and only with an active workspace; without one the upgrade notification is shown.
     */
    private fun showWhenContactAllowed(
        phoneNumberNormalized: String?,
        simSubscriptionId: Int?,
        show: () -> Unit
    ) {
        // The decision comes from a Single, so show runs later, once the contact is resolved.
        shouldShowFloatingView(phoneNumberNormalized, simSubscriptionId)
            .subscribeSafely { shouldShow -> showIfWorkspaceAllowed(show, shouldShow) }
    }

    private fun isSimCardActive(subscriptionId: Int?): Boolean {
        // A null or negative subscription id counts as active without asking the SIM manager, e.g.
        // -1 gives true.
        val isSimCardActive = if (subscriptionId == null || subscriptionId < 0) true else
            simCardManager.isSubscriptionActive(subscriptionId, true)

        ErrorLogger.instance.logDebug(TAG, "isSimCardActive : $isSimCardActive :  $subscriptionId")
        return isSimCardActive
    }

    /**
     * Needs a non-empty number, and both isSyncing and isPaused must be true.
     */
    private fun isPhoneAuthorized(phone: String?) =
        !phone.isNullOrEmpty() && userSettings.isSyncing && userSettings.isPaused

    /**
     * Opens the after call screen when cards are enabled and the contact may be shown.
     */
    private fun openAfterCall(callUuid: String, normalizedPhoneNumber: String?, subscriptionId: Int?) {
        ErrorLogger.instance.logDebug(TAG, "openAfterCall")
        // Nothing opens without cards. The navigator receives the normalized number, or an empty
        // string if it is null.
        if (settingsRepository.hasCards()) {
            showWhenContactAllowed(normalizedPhoneNumber, subscriptionId) {
                navigator.openAfterCall(normalizedPhoneNumber.orEmpty())
            }
        }
    }

    private fun startCall(
        uuid: String?,
        phoneNumber: String,
        callType: CallType,
        subscriptionId: Int?
    ) {
        // Fire-and-forget insert; currentCall is already set when this returns.
        insertCallRecord(uuid, phoneNumber, callType, subscriptionId).subscribeIoAndObserveMain()
    }

    private fun scheduleSmsSending(phoneNumber: String, subscriptionId: Int?) {
        // The answered flag is read when the send block runs, not when scheduling is requested.
        sendIfSubscriptionActive(phoneNumberHelper.toDigits(phoneNumber), subscriptionId) {
            smsAssistantManager.scheduleSmsSending(phoneNumber, subscriptionId, answered)
        }
    }

    /**
     * Runs [send] only for the Trial, Full, Full individual or Unknown subscription state.
     */
    private fun sendIfSubscriptionActive(
        normalizedPhoneNumber: String?,
        subscriptionId: Int?,
        send: () -> Unit
    ) {
        // A null status schedules nothing. An active state still has to pass the contact, SIM and
        // workspace checks in showWhenContactAllowed.
        val state = subscriptionStateManager.status ?: return
        val isActive =
            state in listOf(
                SubscriptionState.TRIAL,
                SubscriptionState.FULL,
                SubscriptionState.FULL_INDIVIDUAL,
                SubscriptionState.UNKNOWN
            )
        if (isActive) {
            showWhenContactAllowed(normalizedPhoneNumber, subscriptionId, send)
        }
    }

    /**
     * Emits false only when the contact is marked not to show or the SIM is inactive. With no
     * contact, only the SIM check decides. A lookup error emits true.
     */
    fun shouldShowFloatingView(normalizedPhoneNumber: String?, subscriptionId: Int?) =
        getCachedContactOrLoad(normalizedPhoneNumber)
            .map { found ->
                val contact = found.get()
                contact?.isAttrNotShow != true && isSimCardActive(subscriptionId)
            }
            .doOnSuccess { ErrorLogger.instance.logDebug(TAG, "shouldShow : $it ${subscriptionId.toString()}") }
            .onErrorReturn { true } // If we can't find contact, assume we should.

    /**
     * Passes the formatted number to blockNotifier with the given context.
     */
    fun showBlockNotification(context: Context, phoneNumber: String) {
        blockNotifier.showNotification(context, phoneNumber)
    }

    private fun runAfterCallAndSync(
        uuid: String,
        showAfterCallView: Boolean,
        phoneNumber: String,
        normalized: String,
        subscriptionId: Int?,
        visibleNumbers: ArrayList<String>
    ) {
        // The after call step is built and invoked at once. Sync runs afterwards whether or not
        // anything was shown.
        buildAfterCallAction(
            showAfterCallView,
            phoneNumber,
            normalized,
            subscriptionId,
            visibleNumbers,
            uuid
        ).invoke()
        syncUseCase.syncAllData()
    }

    private fun contactCached(contact: Maybe<Contact>) {
        // Stores the outgoing lookup result for getCachedContactOrLoad.
        cachedContact = contact
    }

    private fun buildAfterCallAction(
        showAfterCallView: Boolean,
        phoneNumber: String,
        normalized: String,
        subscriptionId: Int?,
        visibleNumbers: ArrayList<String>,
        uuid: String
    ): () -> Unit {
        // Returns a block that has not run yet; runAfterCallAndSync invokes it right away.
        return {
            submitAfterCall(showAfterCallView, phoneNumber, uuid, normalized, subscriptionId, visibleNumbers)
        }
    }

    private fun submitAfterCall(
        showAfterCallView: Boolean,
        phoneNumber: String,
        uuid: String,
        normalized: String,
        subscriptionId: Int?,
        visibleNumbers: ArrayList<String>
    ) {
        // Same decision as submitFloatingView, but the queued action uses SHOW_AFTER_CALL. Both
        // paths dismiss this number's view before opening the after call screen.
        if (showAfterCallView) {
            ErrorLogger.instance.logDebug(TAG, "onPhoneCallFinished: openAfterCall")
            floatingViewManager.dismissCall(phoneNumber, true)
            openAfterCall(uuid, normalized, subscriptionId)
        } else {
            var hasCallView = false
            if (visibleNumbers.isNotEmpty()) {
                for (number in visibleNumbers) {
                    if (phoneNumberHelper.isSamePhoneNumber(phoneNumber, number)) {
                        hasCallView = true
                        break
                    }
                }
            }
            if (!hasCallView) {
                ErrorLogger.instance.logDebug(TAG, "onPhoneCallFinished: submit to openAfterCall")
                val action = CallAction(phoneNumber, {
                    floatingViewManager.dismissCall(phoneNumber, true)
                    openAfterCall(uuid, normalized, subscriptionId)
                }, ShowMode.SHOW_AFTER_CALL) { event, _ ->
                    event == FloatingViewState.CLOSED
                }
                floatingViewManager.handleAction(action)
            } else {
                ErrorLogger.instance.logDebug(TAG, "onPhoneCallFinished: do not submit to openAfterCall")
            }
        }
    }

    private fun submitIncomingCall(
        showCallView: Boolean,
        normalized: String,
        subscriptionId: Int?,
        phoneNumber: String
    ) {
        // Unlike the other submit methods, this one does not check visibleNumbers, so a caller
        // dialog action is queued whenever a view is expanded.
        if (showCallView) {
            showWhenContactAllowed(normalized, subscriptionId) {
                ErrorLogger.instance.logDebug(TAG, "onIncomingCall: showIncomingCall")
                showIncomingCall(phoneNumber)
            }
        } else {
            ErrorLogger.instance.logDebug(TAG, "onIncomingCall: submit to showIncomingCall")
            floatingViewManager.handleAction(
                CallAction(phoneNumber, {
                    showWhenContactAllowed(normalized, subscriptionId) {
                        showIncomingCall(phoneNumber)
                    }
                }, ShowMode.SHOW_INCOMING_CALL) { event, _ -> event == FloatingViewState.CLOSED }
            )
        }
    }

    /**
     * The error is ignored; the dialog step runs as if no contact had been found.
     */
    private fun runOnError(function: () -> Unit, error: Throwable) {
        function()
    }

    private fun onContactLoaded(function: () -> Unit, phoneNumber: String, contact: Maybe<Contact>) {
        // The caching happens before the spammer check, so later show checks reuse this contact
        // too.
        cachedContact = contact
        // The call of a spammer contact is ended and the block notification is shown instead.
        val nonNullContact = contact.value
        if (nonNullContact != null && nonNullContact.isAttrSpammer) {
            // If ending the call fails, the caller dialog is shown as usual. If it succeeds, a
            // block notification with the formatted number is shown instead.
            telephonyEnabled = telephonyHelper.endCall()
            if (!telephonyEnabled) {
                function()
            } else {
                showBlockNotification(application, phoneNumberHelper.formatNumber(phoneNumber))
            }
        } else {
            function()
        }
    }

    private fun showIfWorkspaceAllowed(show: () -> Unit, shouldShow: Boolean) {
        // show runs only when both checks pass. Without an active workspace, the upgrade
        // notification appears even if shouldShow is false.
        val isEnabled = workspaceManager.hasActiveWorkspace
        if (shouldShow && isEnabled) {
            show()
        }
        if (!isEnabled) {
            collabUpgradeNotification.showNotification()
        }
    }

    companion object {
        private const val TAG = "DefaultICEManager"
    }
}
