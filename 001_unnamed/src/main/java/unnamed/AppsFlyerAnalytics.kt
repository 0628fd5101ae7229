/*
 * Forwards tracked events to the AppsFlyer SDK once start() has initialized it with the dev key
 * and a conversion listener. dispatchEvent sends only events whose name appears in
 * AnalyticsEvents.getEvents(), and only after start has run. The attribution callbacks do nothing
 * but write debug logs.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.logging.AppLogger
import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

class AppsFlyerAnalytics(private val appContext: Context, private val app: App) : AnalyticsTracker3 {

    private val appsFlyer = AppsFlyerLib.getInstance()
    private val devKey = BuildConfig.getAppsFlyerDevKey()
    /**
     * Set only by start(). Until then dispatchEvent drops every event instead of queuing it.
     */
    private var initialized = false

    fun start() {
        val afConversionListener = ConversionListener()
        AppLogger.d(LogCategory.ANALYTICS, { "AF_DEV_KEY $devKey" })
        // init must come before start so the SDK has the key and listener when it begins tracking.
        appsFlyer.init(devKey, afConversionListener, appContext)
        appsFlyer.start(app)
        initialized = true
    }

    override fun dispatchEvent(event: TrackEvent2) {
        // Events whose name is not in the allowed set are dropped silently, even after
        // initialization.
        if (initialized && AnalyticsEvents.getEvents().contains(event.name)) {
            val resultParams = event.getResultParams()
            appsFlyer.logEvent(appContext, event.name, resultParams)
            AppLogger.d(LogCategory.ANALYTICS, { "track AppsFlyer Event $event $resultParams" })
        }
    }

    /**
     * Each callback only writes its payload or error to the analytics log and changes no state.
     */
    class ConversionListener : AppsFlyerConversionListener {
        override fun onAppOpenAttribution(data: Map<String, String>?) {
            AppLogger.d(LogCategory.ANALYTICS, { "appsFlyer onAppOpenAttribution $data " })
        }

        override fun onAttributionFailure(error: String?) {
            AppLogger.d(LogCategory.ANALYTICS, { "appsFlyer onAttributionFailure $error" })
        }

        override fun onConversionDataFail(error: String?) {
            AppLogger.d(LogCategory.ANALYTICS, { "appsFlyer onConversionDataFail $error" })
        }

        override fun onConversionDataSuccess(data: Map<String, Any>?) {
            AppLogger.d(LogCategory.ANALYTICS, { "appsFlyer onConversionDataSuccess $data" })
        }
    }
}
