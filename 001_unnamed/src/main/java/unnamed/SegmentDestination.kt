/*
 * Sends analytics events to the Segment API by putting each identify, track, screen, group and
 * alias payload into an EventPipeline and returning the payload unchanged. onAnalytics must run
 * first, because it picks the flush policies, builds the pipeline and subscribes to System state.
 * Until then segment is null, so enqueueing and flushing do nothing. Later System state changes
 * start or stop the pipeline, and settings updates can replace its API host.
 */
package unnamed

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.Settings
import com.segment.analytics.kotlin.core.System
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.plugins.SegmentSettings
import kotlinx.coroutines.launch

class SegmentDestination : BaseDestination(), SegmentPluginContract {
    private var segment: EventPipeline? = null
    private var enrichments: List<FlushPolicy> = emptyList()

    override val pluginName: String = "Segment.io"

    override fun onAnalytics(analytics: Analytics) {
        super.onAnalytics(analytics)

        // fall back to count and interval based policies when none are configured
        enrichments = if (analytics.configuration.flushPolicies.isEmpty()) {
            // flushInterval is multiplied by 1000 before it reaches the frequency policy, so a
            // value of 30 becomes 30000.
            listOf(CountFlushPolicy(analytics.configuration.flushAt), FrequencyFlushPolicy(analytics.configuration.flushInterval * 1000L))
        } else {
            analytics.configuration.flushPolicies
        }

        add(DestinationMetadataPlugin())

        segment = EventPipeline(
            analytics,
            pluginName,
            analytics.configuration.writeKey,
            enrichments,
            analytics.configuration.apiHost
        )

        analytics.analyticsScope.launch(analytics.analyticsDispatcher) {
            // Passing true as the initial-state flag delivers the current System state at once, so
            // the pipeline starts or stops right away instead of waiting for the next change.
            analytics.store.subscribe(this@SegmentDestination, System::class, true, handler = ::onEnableToggled)
        }
    }

    override fun processIdentify(payload: IdentifyEvent): BaseEvent {
        enqueueEvent(payload)
        return payload
    }

    override fun processTrack(payload: TrackEvent): BaseEvent {
        enqueueEvent(payload)
        return payload
    }

    override fun processScreen(payload: ScreenEvent): BaseEvent {
        enqueueEvent(payload)
        return payload
    }

    override fun processGroup(payload: GroupEvent): BaseEvent {
        enqueueEvent(payload)
        return payload
    }

    override fun processAlias(payload: AliasEvent): BaseEvent {
        enqueueEvent(payload)
        return payload
    }

    override fun flush() {
        segment?.flush()
    }

    private fun enqueueEvent(payload: BaseEvent) {
        segment?.put(payload)
    }

    internal fun onEnableToggled(state: System) {
        if (state.enabled) {
            segment?.start()
        } else {
            segment?.stop()
        }
    }

    override fun update(settings: Settings, type: Plugin.UpdateType) {
        super.update(settings, type)

        if (settings.hasIntegrationSettings(this)) {
            settings.destinationSettings<SegmentSettings>(pluginName)?.apiHost?.let {
                // The pipeline's host is replaced only when this destination's settings carry a
                // non-null apiHost; otherwise the current host stays.
                segment?.apiHost = it
            }
        }
    }
}
