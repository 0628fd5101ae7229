/*
 * Logs each prediction list at debug level along with the query that produced it, leaving the
 * stream unchanged.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import com.google.android.libraries.places.api.model.AutocompletePrediction
import io.reactivex.rxjava3.functions.Consumer

class PredictionLogger(private val query: String) :
    Consumer<List<AutocompletePrediction>> {
    override fun accept(t: List<AutocompletePrediction>) {
        AppLogger.logDebug("Places", "Got prediction: query: $query :: $t")
    }
}
