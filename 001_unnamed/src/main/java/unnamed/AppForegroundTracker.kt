/*
 * Analytics utility plugin that, once attached, registers a lifecycle observer and records an
 * "Application Foregrounded" event on each onStart of the given lifecycle owner. The event goes
 * through trackEvent with AnalyticsProvider's instance, and only if that throws does it fall back
 * to B on the plugin's own analytics.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.segment.analytics.kotlin.core.Analytics

class AppForegroundTracker(
    private val processLifecycleOwner: LifecycleOwner,
    private val uiThreadRunner: MainThreadRunner
) : AnalyticsPlugin {

    override val type = AnalyticsPlugin.PluginType.Utility

    override lateinit var analytics: Analytics

    override fun onAnalytics(analytics: Analytics) {
        super.onAnalytics(analytics)

        // Observer registration is posted to the main-thread runner instead of running on the
        // caller's thread.
        uiThreadRunner.post { this.trackAppForeground() }
    }

    fun trackAppForeground() {
        processLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Fall back to the analytics instance when the tracker call fails
                if (kotlin.runCatching {
                        trackEvent(
                            AnalyticsProvider.instance.get(),
                            "Application Foregrounded"
                        )
                    }.isFailure
                ) {
                    analytics.B("Application Foregrounded")
                }
            }
        })
    }

    constructor() : this(
        ProcessLifecycleOwner.get(),
        MainThreadRunner()
    )
}
