package unnamed

import ai.sync.calls.logging.ErrorLogger
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs each connectivity value and changes no state.
 */
object NetworkStateLogger : Consumer<Boolean> {
        /**
         * Only logs each received connectivity value; the stream is not affected.
         */
        override fun accept(connected: Boolean) {
            ErrorLogger.instance.log("Network", "Is connected: $connected")
        }
    }
