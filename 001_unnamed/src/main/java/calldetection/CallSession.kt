package calldetection

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import io.reactivex.rxjava3.core.Observable

/** The call states of one service run; a new call id begins each time the phone leaves IDLE. */
class CallSession(private val context: Context, private val source: PhoneStateSource) {
    private var callId = 0
    private var lastState = TelephonyManager.CALL_STATE_IDLE

    fun states(): Observable<CallStateEvent> = Observable.create { emitter ->
        source.start { state, number -> emitter.onNext(toEvent(state, number)) }
        emitter.setCancellable(source::stop)
    }

    @Synchronized
    fun toEvent(state: Int, phoneNumber: String?): CallStateEvent {
        if (lastState == TelephonyManager.CALL_STATE_IDLE && state != TelephonyManager.CALL_STATE_IDLE) callId++
        lastState = state
        return CallStateEvent(state, phoneNumber, callId)
    }

    /** The phone's call state now; IDLE when it can't be read (no phone-state permission). */
    @SuppressLint("MissingPermission")
    fun currentState(): Int = runCatching {
        context.getSystemService(TelephonyManager::class.java)?.callState
    }.getOrNull() ?: TelephonyManager.CALL_STATE_IDLE

    fun release() {
        source.stop()
    }
}

/** The session's states, beginning with the phone's current one, without repeats. */
fun CallSession.actualizeStates(): Observable<CallStateEvent> =
    states()
        .startWith(Observable.fromCallable { toEvent(currentState(), null) })
        .distinctUntilChanged()
