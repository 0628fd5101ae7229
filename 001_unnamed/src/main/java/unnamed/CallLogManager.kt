/*
 * Looks up the most recent device call for a phone number, optionally waiting for the call log to
 * change first, and reports call-log change events. One lazily built change stream is shared
 * through publish().refCount(), and both observeCalls and subscribeIfAllowed read from it.
 * getLastCall defers to getCallByPhone, which either waits for one change event and then asks the
 * repository for one call, or asks the repository at once. Permission checks from PermissionState
 * run when a subscriber subscribes or when a method is called, not when the manager is built.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import android.content.Context
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

class CallLogManager(
    private val context: Context,
    private val checkPermissionUseCase: PermissionState,
    private val callLogRepository: CallsDataSource,
) {

    @get:JvmName("callsObservableLazy")
    private val callsObservable: Observable<Unit> by lazy {
        // The lazy block runs once per manager. refCount subscribes to CallLogObserver when the
        // first subscriber arrives and disposes it when the last one leaves.
        CallLogObserver.observeCallLog(context)
            .publish()
            .refCount()
    }

    fun getLastCall(
        phoneNumber: String,
        waitChange: Boolean = true,
        timeout: Long = 2,
    ): Single<OptionalValue<DeviceCallInfo>> {
        // The defer makes getCallByPhone run again for each subscription. Because of this, the
        // permission check inside observeCalls reflects the moment of subscribing.
        val callsSource = Single.defer { getCallByPhone(phoneNumber, waitChange, timeout) }
            .doOnSubscribe {
                HttpTelemetry.ErrorLogger.instance.logInfo(
                    "DefaultICEManager",
                    "getLastCall: START"
                )
            }
            .doOnError {
                HttpTelemetry.ErrorLogger.instance.logError(
                    "DefaultICEManager",
                    "getLastCall: error : $it"
                )
            }
            .doOnSuccess {
                HttpTelemetry.ErrorLogger.instance.logInfo(
                    "DefaultICEManager",
                    "getLastCall: on next : $it"
                )
            }

        // Errors are logged and then replaced by NoneValue, so subscribers never receive onError.
        // Only the first call in the list is used.
        return callsSource
            .onErrorSingle()
            .map {
                // An empty list gives null from firstOrNull, and that null is what Maybe2.of
                // receives.
                Maybe2.of(it.firstOrNull())
            }
            .onErrorReturn {
                NoneValue.instance
            }
    }

    fun hasReadCallLogPermission(): Boolean {
        return checkPermissionUseCase.hasCallLogPermission()
    }

    fun hasCallScreeningRole(): Boolean {
        return checkPermissionUseCase.isNotificationListenerEnabled()
    }

    fun getCallsObservable(): Observable<Unit> {
        return callsObservable
    }

    fun observeCalls(): Observable<Unit> {
        return Observable.defer {
            // Without permission the stream completes with no items. In getCallByPhone,
            // firstOrError then fails with NoSuchElementException, and getLastCall turns that into
            // NoneValue.
            if (!hasReadCallLogPermission()) {
                Observable.empty()
            } else {
                // hide() keeps subscribers from reaching the shared refCount stream's identity.
                getCallsObservable()
                    .hide()
            }
        }
    }

    fun onResume() {
        subscribeIfAllowed()
    }

    fun onRefresh() {
        subscribeIfAllowed()
    }

    /**
     * Subscribes only when both checks pass. Nothing is stored here, so the subscription's
     * lifetime rests with subscribeObservableLogged.
     */
    fun subscribeIfAllowed() {
        if (hasReadCallLogPermission() && hasCallScreeningRole()) {
            val calls = getCallsObservable()
            calls.subscribeObservableLogged {
                HttpTelemetry.ErrorLogger.instance.logDebug("CallsWatcher", "Calls changed")
            }
        }
    }

    private fun getCallByPhone(
        phoneNumber: String,
        waitChange: Boolean,
        timeout: Long
    ): Single<List<DeviceCallInfo>> {
        // The timeout is applied after flatMap, so it covers both the wait and the repository
        // query. For example, with the default of 2 seconds and no change in that time, a
        // TimeoutException arises and getLastCall yields NoneValue.
        return if (waitChange) {
            observeCalls()
                .take(1L)
                .firstOrError()
                .flatMap { callLogRepository.getCallsByPhone(phoneNumber, 1) }
                .timeout(timeout, TimeUnit.SECONDS)
        } else callLogRepository.getCallsByPhone(phoneNumber, 1)
    }

    companion object
}
