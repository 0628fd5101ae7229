/*
 * Sends events whose name contains "gps" to the internal app events logger, but only in processes
 * chosen by sampling.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger
import kotlin.random.Random

class GpsEventLogger(context: Context) {

    private val analytics = InternalAppEventsLogger(context)

    /**
     * Case-sensitive, and a null name counts as no match.
     */
    fun isGpsEvent(eventName: String?) = eventName?.contains("gps") ?: false

    fun logEvent(eventName: String?, parameters: Bundle?) {
        if (sampled && isGpsEvent(eventName)) {
            analytics.logEvent(eventName,parameters)
        }
    }

    companion object {
        /**
         * Drawn once when the companion loads, so a process logs all matching events or none;
         * about one draw in ten thousand passes.
         */
        private val sampled: Boolean = Random.nextDouble() <= 0.0001
    }
}
