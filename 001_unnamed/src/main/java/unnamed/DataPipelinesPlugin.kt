/*
 * A destination plugin that hands each identify, track, screen, group and alias event to a
 * Pipeline and returns the event unchanged. onAnalytics must run first, because it builds the
 * flush policy list, adds ContextEnrichment, creates the pipeline and starts watching System
 * state. Until then pipeline is null, so forward and flush do nothing. update can change the
 * pipeline's API host, and onEnableToggled turns the pipeline on or off.
 */
package unnamed

import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.Settings
import com.segment.analytics.kotlin.core.System
import com.segment.analytics.kotlin.core.TrackEvent

/**
 * The DataPipelinesPlugin forwards events to the Data Pipelines delivery pipeline
 */
class DataPipelinesPlugin : DestinationPlugin(), SegmentPluginContract {

    /**
     * Set in onAnalytics and passed to Pipeline as its fourth argument.
     */
    private var destinations: List<Plugin> = emptyList()

    internal var pipeline: Pipeline? = null

    /**
     * update uses this key to find this plugin's settings entry, and Pipeline also receives it.
     */
    override val settingsKey: String = "Customer.io Data Pipelines"

    // handle incoming events on the plugin timeline
    override fun processIdentify(payload: IdentifyEvent): BaseEvent? {
        forward(payload)
        // The payload is returned so that later plugins on the timeline still receive it.
        return payload
    }

    override fun processTrack(payload: TrackEvent): BaseEvent? {
        forward(payload)
        return payload
    }

    override fun processScreen(payload: ScreenEvent): BaseEvent? {
        forward(payload)
        return payload
    }

    override fun processGroup(payload: GroupEvent): BaseEvent? {
        forward(payload)
        return payload
    }

    override fun processAlias(payload: AliasEvent): BaseEvent? {
        forward(payload)
        return payload
    }

    override fun flush() {
        pipeline?.flush()
    }

    /**
     * Events that arrive before onAnalytics has created the pipeline are not forwarded.
     */
    private fun forward(payload: BaseEvent) {
        pipeline?.process(payload)
    }

    override fun onAnalytics(analytics: Analytics) {
        super.onAnalytics(analytics)

        // use the configured flush policies
        destinations = analytics.m().j()
            .ifEmpty {
                // set default policies
                listOf(
                    CountFlushPolicy(analytics.m().h()),
                    TimeFlushPolicy(analytics.m().i() * 1000L)
                )
            }

        // enrich event with context
        add(ContextEnrichment())

        // setup delivery pipeline plugin
        pipeline = Pipeline(
            analytics,
            settingsKey,
            analytics.m().p(),
            destinations, analytics.m().a()
        )

        // Observing System state calls onEnableToggled on each change.
        launchWithDefaults(
            analytics.b(),
            analytics.c()
        ) {
            analytics.store.observe(
                this@DataPipelinesPlugin,
                System::class,
                true,
                handler = ::onEnableToggled
            )
        }
    }

    override fun update(settings: Settings, type: AnalyticsPlugin.UpdateType) {
        super.update(settings, type)
        // When settings.e(this) is false, the method returns here and the API host stays as it
        // was.
        if (!settings.e(this)) {
            return
        }

        // This local shadows the parameter. It is null when no entry exists for settingsKey or the
        // entry is not a JSON object.
        val settings: CustomerIOSettings? = settings.c()[settingsKey]?.asJsonObjectOrNull()?.let {
            settingsJson.decodeFromJsonElement(CustomerIOSettings.serializer(), it)
        }

        // update settings when object is provided
        settings?.apiHost?.let {
            pipeline?.setApiHost(it)
        }
    }

    internal fun onEnableToggled(state: System) {
        if (state.b()) {
            pipeline?.enable()
        } else {
            pipeline?.disable()
        }
    }
}
