package unnamed

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class SubscriptionMonitor {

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

    /**
     * Falls back to SimState.UNKNOWN when create returns null.
     */
    private object SimStateMapper : Function<Optional<String>, SimState> {
        override fun apply(stateOpt: Optional<String>): SimState {
            return SimState.create(stateOpt.get()) ?: SimState.UNKNOWN
        }
    }

    /**
     * Every state that reaches this consumer is logged as a warning under the "SIM" tag.
     */
    private object SimStateLogger : Consumer<SimState> {
        override fun accept(state: SimState) {
            AppLog.logWarning("SIM", "SimStateObserver STATE : $state")
        }
    }
}
