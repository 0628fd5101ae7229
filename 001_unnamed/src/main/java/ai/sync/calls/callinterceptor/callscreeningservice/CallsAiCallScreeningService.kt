/*
 * Decides, for each call the system hands over for screening, whether to let it through or block
 * it. It looks up the caller's digits in the local contact store and rejects only a match flagged
 * as a spammer. onScreenCall only starts the lookup; the lookup's result handler answers the
 * system through allowCall or rejectCall and, for allowed calls, starts ICEDuringCallService.
 * Calls with no number, and calls whose setup throws before the lookup is subscribed, are allowed
 * at once. The injected fields are filled in onCreate, and every lookup still running is disposed
 * in onDestroy.
 */
package ai.sync.calls.callinterceptor.callscreeningservice

import ai.sync.calls.callinterceptor.ICEDuringCallService
import android.content.Intent
import android.telecom.Call
import android.telecom.CallScreeningService
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import unnamed.BlockNotifier
import unnamed.CallDirection
import unnamed.ContactLookup
import unnamed.ContactsRepository
import unnamed.CrashReporter
import ai.sync.calls.ErrorLogger
import unnamed.PhoneNumberHelper
import dagger.android.AndroidInjection
import unnamed.StateHolder2
import unnamed.WorkspacePrefs
import unnamed.getDirection
import unnamed.getPhoneNumber
import unnamed.logError
import unnamed.subscribeSingleLogged

class CallsAiCallScreeningService : CallScreeningService() {

    @Inject
    lateinit var phoneNumberHelper: PhoneNumberHelper

    @Inject
    lateinit var localContactRepository: ContactsRepository

    @Inject
    lateinit var blockNotification: BlockNotifier

    @Inject
    lateinit var workspaceManager: WorkspacePrefs

    @Inject
    lateinit var phoneCallState: StateHolder2

    /**
     * Holds the newest lookup's subscription; the previous one is moved into pendingLookups when
     * the next call with a number arrives.
     */
    private var callScreeningDisposable: Disposable? = null

    private val pendingLookups = CompositeDisposable()

    override fun onCreate() {
        ErrorLogger.instance.logDebug(TAG, "onCreate")
        // Injection runs before super.onCreate so the lateinit fields are set before any call can
        // be screened; reading one before injection throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onDestroy() {
        ErrorLogger.instance.logDebug(TAG, "onDestroy")
        super.onDestroy()
        // Disposing the current lookup and all earlier ones stops their handlers from answering
        // calls or starting services after the service is gone.
        callScreeningDisposable?.dispose()
        pendingLookups.dispose()
    }

    override fun onScreenCall(details: Call.Details) {
        // This is cleared once a lookup starts; the lookup itself then starts the service for
        // calls it lets through.
        var isDuringCallNeeded = true
        try {
            val incomingNumber = getPhoneNumber(details)
            val callDirection = getDirection(details)
            ErrorLogger.instance.logDebug(
                TAG,
                "onScreenCall::${details.accountHandle?.id}::$details"
            )
            ErrorLogger.instance.logDebug(TAG, "onScreenCall::call::$callDirection::$incomingNumber")

            if (incomingNumber != null) {
                // Every lookup stays subscribed until it answers. onDestroy disposes any that are
                // still pending.
                callScreeningDisposable?.let { pendingLookups.add(it) }
                // The lookup searches by the digits-only form of the number. The map step turns a
                // missing match or a null flag into false, so only an explicit spammer flag leads
                // to rejection. On error the call is allowed and the service started, the same as
                // for a non-spammer, after the throwable is logged and recorded.
                callScreeningDisposable =
                    ContactLookup.lookup(
                        localContactRepository,
                        workspaceManager,
                        phoneNumberHelper.toDigits(incomingNumber)
                    ).doOnSuccess {
                        val spammer = it.get()?.isAttrSpammer
                        ErrorLogger.instance.logDebug(TAG, "onScreenCall:attrSpammer:${spammer}: ${it.get()}")
                    }.map {
                        it.get()?.isAttrSpammer ?: false
                    }.subscribeSingleLogged({ throwable ->
                        logError(throwable)
                        CrashReporter.record(throwable)
                        allowCall(details)
                        startDuringCallService(details)
                    }, { attrSpammer ->
                        if (attrSpammer) {
                            // Rejected calls get no during-call service; the blocking notification
                            // shows the number in its formatted form.
                            isDuringCallNeeded = false
                            rejectCall(details)
                            blockNotification.showNotification(this, phoneNumberHelper.formatNumber(incomingNumber))
                        } else {
                            allowCall(details)
                            startDuringCallService(details)
                        }
                    })
                // Runs as soon as subscribe returns, whether or not a result has arrived. The
                // end-of-method fallback therefore never starts a second service for a call whose
                // handler already did, or will, handle it.
                isDuringCallNeeded = false
            } else {
                ErrorLogger.instance.logWarning(TAG, "onScreenCall : no phone")
                // With no number there is nothing to look up. The fallback call to
                // startDuringCallService below then starts nothing, because that method also needs
                // a number.
                allowCall(details)
            }
        } catch (e: Exception) {
            // An exception thrown before the flag is cleared leaves isDuringCallNeeded true, so
            // the call is allowed here and the service is still started below.
            allowCall(details)
            CrashReporter.record(e)
            ErrorLogger.instance.logError(TAG, "onScreenCall", e)
        }
        if(isDuringCallNeeded) {
            startDuringCallService(details)
        }

    }

    private fun allowCall(details: Call.Details) {
        // Stores the allowed call's number, null if it has none, in the shared call state;
        // rejected calls leave it unchanged.
        phoneCallState.lastTag = getPhoneNumber(details)
        ErrorLogger.instance.logDebug(TAG, "onScreenCall : respond to call")

        // An empty builder leaves every disallow option off, so the call proceeds normally.
        respondToCall(
            details,
            CallResponse.Builder()
                .build()
        )
    }

    private fun rejectCall(details: Call.Details) {
        ErrorLogger.instance.logDebug(TAG, "onScreenCall : reject call")
        // Blocks the call and keeps it out of both the notification shade and the call log; the
        // user-facing block notice is posted separately by the lookup handler.
        respondToCall(
            details,
            CallResponse.Builder()
                .setDisallowCall(true)
                .setRejectCall(true)
                .setSkipNotification(true)
                .setSkipCallLog(true)
                .build()
        )
    }

    private fun startDuringCallService(details: Call.Details) {
        try {
            var isOutgoingCall = false

            if (getDirection(details) == CallDirection.OUTGOING) {
                isOutgoingCall = true
            }
            val phoneNumber: String? = getPhoneNumber(details)

            // Starts the service only on API levels above 34 and only with a known number;
            // otherwise nothing happens. For example, an outgoing call puts
            // EXTRA_IS_OUTGOING_CALL=true next to the number.
            if((android.os.Build.VERSION.SDK_INT) > 34 && phoneNumber != null) {
                val serviceIntent = Intent(this, ICEDuringCallService::class.java).apply {
                    putExtra("EXTRA_IS_OUTGOING_CALL", isOutgoingCall)
                    putExtra("EXTRA_DETECTED_PHONE_NUMBER", phoneNumber)
                }
                ContextCompat.startForegroundService(this, serviceIntent)
            }
        } catch (e: java.lang.Exception) {
            // A failure here is only logged, so it cannot undo the answer already given to the
            // call.
            ErrorLogger.logError("Error", "Error", e)
        }
    }

    private companion object {
        const val TAG = "CallScreeningService"
    }
}
