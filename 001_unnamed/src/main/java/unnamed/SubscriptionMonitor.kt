/*
 * Turns SIM state change broadcasts into an Observable of SimState. Each broadcast's "ss" extra is
 * read and matched by name against the enum, then each resulting state is logged as a warning. The
 * stream emits once per broadcast, for as long as BroadcastObservable delivers them.
 */
package unnamed

import ai.sync.base.rx.BroadcastObservable
import ai.sync.calls.logging.AppLogger
import android.content.Context
import android.content.IntentFilter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class SubscriptionMonitor {

    /** The SIM states named by the "ss" extra of the SIM state broadcast. */
    enum class SimState {
        UNKNOWN, READY, LOADED;

        companion object {
            /**
             * Matching is exact and case-sensitive against the constant names, and a null name
             * returns null.
             */
            fun create(name: String?): SimState? = entries.firstOrNull { it.name == name }
        }
    }

    companion object {
        /** Each SIM state change the system broadcasts, as a SimState. */
        fun get(context: Context): Observable<SimState> =
            BroadcastObservable.create(context, IntentFilter("android.intent.action.SIM_STATE_CHANGED"))
                .doOnNext(ResultConsumer)
                .map(IntentExtrasMapper)
                .map(SimStateMapper)
                .doOnNext(SimStateLogger)
    }

    /**
     * Ignores every value it receives.
     */
    private object ResultConsumer : Consumer<BroadcastResult> {
        override fun accept(result: BroadcastResult): Unit = Unit
    }

    private object IntentExtrasMapper : Function<BroadcastResult, Optional<String>> {
        override fun apply(result: BroadcastResult): Optional<String> {
            val intent = result.intent
            val intentExtra = intent?.extras?.getString("ss")
            SimState.create(intentExtra)
            return Optional.of(intentExtra)
        }
    }

    private object SimStateMapper : Function<Optional<String>, SimState> {
        override fun apply(stateOpt: Optional<String>): SimState {
            // Any name outside the three constants, or a missing extra, maps to UNKNOWN.
            return SimState.create(stateOpt.get()) ?: SimState.UNKNOWN
        }
    }

    private object SimStateLogger : Consumer<SimState> {
        override fun accept(state: SimState) {
            // Logged at warning level under the "SIM" tag for every state, including UNKNOWN.
            AppLogger.logWarning("SIM", "SimStateObserver STATE : $state")
        }
    }
}
