/*
 * Runs as a Before-type analytics plugin that passes each event through intercept. Identify events
 * hand three values read from the event to analytics.p(), and Alias events hand one; both then
 * return unchanged. Every other event gets the string forms of p().c() and p().a() through r() and
 * m(), each only when that value is non-null.
 */
package unnamed

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.EventType
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.Settings

internal class AnalyticsContextPlugin : AnalyticsPlugin {

    override val type: PluginType = PluginType.Before
    override lateinit var analytics: Analytics

    override fun onAnalytics(analytics: Analytics) {
        super.onAnalytics(analytics)
    }

    override fun intercept(event: BaseEvent): BaseEvent {
        if (event.j() == EventType.Identify) {
            analytics.p().f(event.k())
            analytics.p().d(event.d())
            analytics.p().e((event as IdentifyEvent).t())
            return event
        }
        if (event.j() == EventType.Alias) {
            analytics.p().d(event.d())
            return event
        }

        // Identify and Alias events have already returned, so only other event types reach these
        // two steps.
        if (analytics.p().c() != null) {
            event.r(analytics.p().c().toString())
        }

        if (analytics.p().a() != null) {
            event.m(analytics.p().a().toString())
        }

        return event;
    }

    override fun update(settings: Settings, updateType: UpdateType) {
        super.update(settings, updateType)
    }

}
