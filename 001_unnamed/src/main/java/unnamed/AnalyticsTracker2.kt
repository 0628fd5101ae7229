/*
 * Sends analytics events to Firebase Analytics. Revenue events carry the product id under the key
 * "product", while a TrackEvent2 is converted to a Bundle, logged under its own name and echoed to
 * the info log.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker2(private val context: Context): AnalyticsTracker3, EventTracker {

    /**
     * This is created on first use, so constructing the tracker does not touch Firebase.
     */
    private val analytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    fun logRevenue(productId: String) {
        Bundle().apply {
            putString("product", productId)
        }.let { bundle ->
            analytics.logEvent(REVENUE_EVENT, bundle)
        }
    }

    override fun dispatchEvent(event: TrackEvent2) {
        val bundle = event.toBundle()
        analytics.logEvent(event.name, bundle)
        ErrorLogger.logInfo("Analytics", "track Firebase Event $event $bundle")
    }

    companion object {
        private const val REVENUE_EVENT = "REVENUE"
    }
}
