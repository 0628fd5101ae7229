package unnamed

import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs each connectivity value at debug level and changes no state.
 */
object NetworkStateLogger: Consumer<Boolean> {
    override fun accept(t: Boolean) {
        AppLogger.logDebug("Network", "Is connected: $t")
    }
}
