/*
 * Samples a vital value on a repeating schedule. Each run reads the rum feature's view type,
 * reports the current reading to the observer only in the foreground, then schedules itself again
 * after periodMs.
 */
package unnamed

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class VitalsReporter(
    private val sdkCore: SdkCore,
    private val reader: ValueProvider2,
    private val observer: VitalObserver,
    private val executor: ScheduledExecutorService,
    private val periodMs: Long
) : Runnable {
    override fun run() {
        val viewType = sdkCore.getFeatureContext("rum").get("view_type")

        // A missing value, or one that is not a ViewType, counts as not foreground.
        if (viewType as? ViewType == ViewType.FOREGROUND) {
            reader.value?.let { observer.onNewSample(it) }
        }
        executor.scheduleSafely("Vitals monitoring", periodMs, TimeUnit.MILLISECONDS, this)
    }
}
