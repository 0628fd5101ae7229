/*
 * RxJava consumer that logs an info entry "data changed" under the EditBusinessCard tag for each
 * Unit it receives.
 */
package ai.sync.calls.businesscard.feature.edit

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.functions.Consumer

object DataChangedLogger : Consumer<Unit> {
    fun logDataChanged(unit: Unit) {
        HttpTelemetry.ErrorLogger.logInfo("EditBusinessCard", "data changed")
    }

    override fun accept(t: Unit) {
        return logDataChanged(t)
    }
}
