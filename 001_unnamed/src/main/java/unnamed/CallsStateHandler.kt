/*
 * Detects calls from other numbers that arrive while a call is active. subscribeToStates pairs the
 * latest phone-call state with the latest telephony state, and handleStates collects each
 * differing telephony number seen during an active call. When the phone state reaches IDLE, the
 * collected set is published. Each published set starts a contact lookup, which signals
 * unitObservable when a contact is found, and a fetch of each number's call-log entry, which is
 * saved to the local call repository. Nothing is detected until subscribeToStates runs, and every
 * subscription is added to one CompositeDisposable.
 */
package unnamed

import ai.sync.callinterceptor.ICEDuringCallServiceBase.CallState
import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID

class CallsStateHandler(
    private val phoneCallState: StateHolder2,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val callLogRepository: CallsDataSource,
    private val localCallRepository: CallRepository2,
    private val simCardManager: SimCardManager,
    private val loadContactInfoUseCase: LoadContactInfoUseCase
) {
    /**
     * Holds the state subscriptions and also each per-batch contact lookup.
     */
    private val disposables = CompositeDisposable()
    /**
     * Numbers seen during the current call. They are added and cleared only inside handleStates,
     * and are reset at every IDLE state.
     */
    private val simultaneousNumbers = HashSet<String>()
    /**
     * Emits one copied set per finished call that saw at least one other number.
     */
    private val simultaneousSubject = PublishSubject.create<Set<String>>()

    private val unitSubject = PublishSubject.create<Unit>()
    /**
     * Emits Unit for each simultaneous number whose lookup finds a contact. hide() stops callers
     * from pushing values into the subject.
     */
    val unitObservable = unitSubject.hide()

    private fun handleStates(phoneState: CallerInfo2, telephonyState: TelephonyStateWithNumber) {
        val phoneNumber = phoneState.phoneNumber
        val telephonyNum = telephonyState.phoneNumber
        // Both numbers must be present before anything is recorded. For example, during an active
        // call with A, a telephony state for B adds B, while a state for A is ignored because
        // isSamePhoneNumber matches it.
        if (phoneNumber != null && telephonyNum != null) {
            if (isSimultaneousCall(phoneState) &&
                !phoneNumberHelper.isSamePhoneNumber(phoneNumber, telephonyNum)
            ) {
                HttpTelemetry.ErrorLogger.instance.logInfo(
                    TAG, "Simultaneous CALL from : $telephonyNum: ${telephonyState.state}"
                )
                simultaneousNumbers.add(telephonyNum)
            }
        }

        // This check runs even when a number was null, so the set is always flushed at the end of
        // a call.
        if (phoneState.state == CallState.IDLE) {
            // The copy is what gets published, so clearing the live set below cannot empty what
            // subscribers received.
            val simultaneousNums = HashSet(simultaneousNumbers)
            if (simultaneousNums.isNotEmpty()) {
                HttpTelemetry.ErrorLogger.instance.logInfo(
                    TAG, "GOT Simultaneous CALLs from $simultaneousNums"
                )
                simultaneousSubject.onNext(simultaneousNums)
            }
            simultaneousNumbers.clear()
        }

        HttpTelemetry.ErrorLogger.instance.logInfo(
            TAG,
            "**** \nPhoneCallState: ${phoneState.phoneNumber} + ${phoneState.state}" +
                "\nTelephonyState: ${telephonyState.phoneNumber} + ${telephonyState.state} ***"
        )
    }

    /**
     * The active-call states in which a differing telephony number counts as a second call: an
     * incoming call in progress, or an outgoing call ringing or in progress.
     */
    private fun isSimultaneousCall(phoneState: CallerInfo2): Boolean {
        return phoneState.state == CallState.DURING_INCOMING_CALL
            || phoneState.state == CallState.RINGING_OR_DURING_OUTGOING_CALL
    }

    fun subscribeToStates() {
        // Phone states are filtered before logging, but telephony states are logged before
        // filtering, so blank telephony states still show up in the log. distinctUntilChanged
        // stops repeated equal states from reaching handleStates.
        val phoneStates = phoneCallState.stateSubject
            .filter(PhoneCallNumberFilter)
            .doOnNext(PhoneCallStateLogger)
            .distinctUntilChanged()

        val telephonyStates = phoneCallState.settingsSubject
            .doOnNext(TelephonyStateLogger)
            .filter(TelephonyNumberFilter)
            .distinctUntilChanged()

        // combineLatest emits nothing until both streams have produced a value. After that, every
        // new value from either stream is paired with the other stream's latest value.
        Observables.combineLatest(phoneStates, telephonyStates)
            .subscribeObservableLogged {
                handleStates(it.first, it.second)
            }.addTo(disposables)

        // lookup simultaneous numbers
        simultaneousSubject
            .doOnNext { lookupContacts(it.toList()) }
            .flatMapCompletable(::loadCallLogs)
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Runs as a separate subscription from the call-log chain, so a failed lookup does not stop
     * call logs from being saved. Lookups that find no contact are only logged.
     */
    private fun lookupContacts(phoneNumbers: List<String>): Disposable {
        return loadContactInfoUseCase.observeContacts(phoneNumbers)
            .doOnNext { (_, contact) ->
                if (contact is Some<*>) {
                    unitSubject.onNext(Unit)
                }
            }
            .subscribeFlowableLogged(::logLookupResult)
            .addTo(disposables)
    }

    /**
     * A null call, or a call without a phone number, completes without writing anything. Missing
     * name and photo become "", missing duration becomes 0, and the SIM fields stay null when no
     * SIM matches phoneAccountId.
     */
    private fun saveCall(call: DeviceCallInfo?): Completable {
        if (call == null) {
            return Completable.complete()
        }
        val phone = call.phone ?: return Completable.complete()

        val simCard = simCardManager.findSimCard(call.phoneAccountId)
        // The same instant serves as the fallback call date and as both SyncStatus timestamps.
        val now = currentTimeMillis()

        val callInfo = CallInfo(
            uuid = UUID.randomUUID().toString(),
            name = call.name ?: "",
            phoneNumber = phone,
            formattedPhone = phoneNumberHelper.formatNumber(phone),
            normalizedPhone = phoneNumberHelper.toDigits(phone),
            duration = call.duration ?: 0,
            callDate = (call.date ?: now).toSeconds(),
            callType = call.type,
            thumbnail = call.photo ?: "",
            jobTitle = "",
            callNotShow = false,
            simSubscriptionId = simCard?.subscriptionId,
            simPhone = simCard?.phoneNumber?.let(phoneNumberHelper::toDigits),
            syncStatus = SyncStatus.create(now, now, 0, false)
        )
        // Each saved record gets a new random UUID.
        return localCallRepository.insertCall(callInfo)
    }

    /**
     * Saves only the first entry of the returned list. Errors are logged and turned into
     * completion, so one failing number neither stops the other numbers nor ends the
     * simultaneousSubject chain.
     */
    private fun loadCallLog(phone: String): Completable {
        return callLogRepository.getCallsByPhone(phone, 1)
            .subscribeOnDefaultSingle()
            .doOnSuccess(CallLogLogger)
            .flatMapCompletable { saveCall(it.firstOrNull()) }
            .doOnError(ErrorLogger)
            .onErrorComplete()
    }

    /**
     * Starts loadCallLog for every number in the batch without waiting for the previous one to
     * finish.
     */
    private fun loadCallLogs(phones: Set<String>): Completable {
        return Observable.fromIterable(phones)
            .flatMapCompletable(::loadCallLog)
    }

    companion object {
        /**
         * Log tag shared with the consumer and predicate objects in this package.
         */
        internal const val TAG = "CallsStateHandler"

        /**
         * Logs each lookup result as the number followed by its contact.
         */
        private fun logLookupResult(pair: Pair<String, Maybe2<Contact>>) {
            HttpTelemetry.ErrorLogger.instance.logInfo(
                TAG, "${pair.first} -> ${pair.second.get()}"
            )
        }
    }
}
