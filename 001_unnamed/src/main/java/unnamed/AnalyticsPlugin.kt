package unnamed

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.Settings

/**
 * onAnalytics hands a plugin its analytics instance. intercept may replace an event or return
 * null. update delivers settings.
 */
interface AnalyticsPlugin {

    @Suppress("unused")
    enum class PluginType {
        Before,
        Enrichment,
        Destination,
        After,
        Utility,
        ;
    }

    var analytics: Analytics

    val type: PluginType

    @Suppress("unused")
    enum class UpdateType {
        Initial,
        Refresh,
        ;
    }


    // Stores the given analytics instance on this plugin.
    fun onAnalytics(analytics: Analytics) {
        this.analytics = analytics
    }

    /**
     * Intercepts an event.
     * @param event The event read for modification.
     * @return The event to continue with; by default the given event unchanged.
     */
    fun intercept(event: BaseEvent): BaseEvent? {
        return event;
    }

    /**
     * By default settings are ignored for both Initial and Refresh updates.
     */
    fun update(settings: Settings, type: UpdateType) {

    }
}
