/*
 * Enrichment-stage Segment plugin that filters screen events: with AllScreenView each ScreenEvent
 * passes unchanged, with InAppScreenView each is dropped by returning null.
 */
package unnamed

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.ScreenEvent

class ScreenEnrichmentPlugin(
    private val screenViewUse: ScreenView) : SegmentEventPlugin {

    override val type: AnalyticsPlugin.PluginType = AnalyticsPlugin.PluginType.Enrichment
    override lateinit var analytics: Analytics

    override fun processScreen(payload: ScreenEvent): BaseEvent? {
        return when (screenViewUse) {
            ScreenView.AllScreenView -> payload
            ScreenView.InAppScreenView -> null
        }
    }
}
