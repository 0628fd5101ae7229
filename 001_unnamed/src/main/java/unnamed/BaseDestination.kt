/*
 * A destination plugin that screens each incoming event against an enabled flag and the event's
 * integrations entry, then sends it through its own nested plugin timeline: the Before and
 * Enrichment phases, a type-specific process method, and the After phase. Nested plugins join
 * through add, which copies the lateinit analytics reference, so it must run after analytics is
 * set or the read throws. onAnalytics attaches the timeline, and update recomputes enabled and
 * passes the settings on to every nested plugin. A null returned at any step drops the event.
 */
package unnamed

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.Settings
import com.segment.analytics.kotlin.core.TrackEvent

abstract class BaseDestination : SegmentEventPlugin {

    override lateinit var analytics: Analytics
    override val type: AnalyticsPlugin.PluginType = AnalyticsPlugin.PluginType.Destination

    abstract val settingsKey: String // key looked up in an event's integrations
    private val timeline = PluginTimeline()
    /**
     * Recomputed on each update from settings.e(this); while false, isEventAllowed rejects every
     * event whatever its integrations say.
     */
    internal var enabled = true

    fun add(plugin: AnalyticsPlugin) {
        plugin.analytics = analytics
        timeline.add(plugin)
    }

    override fun flush() {
        super.flush()
    }

    override fun reset() {
        super.reset()
    }

    /**
     * Being final, this keeps the screening and phase sequence fixed; subclasses change behaviour
     * through the process methods that applyPlugins dispatches to.
     */
    final override fun intercept(event: BaseEvent): BaseEvent? {
        return applyPlugins(event)
    }

    override fun processAlias(event: AliasEvent): BaseEvent? {
        return super.processAlias(event)
    }

    override fun onAnalytics(analytics: Analytics) {
        super.onAnalytics(analytics)
        timeline.attach(analytics)
    }

    override fun processGroup(event: GroupEvent): BaseEvent? {
        return super.processGroup(event)
    }

    override fun processScreen(event: ScreenEvent): BaseEvent? {
        return super.processScreen(event)
    }

    override fun processIdentify(event: IdentifyEvent): BaseEvent? {
        return super.processIdentify(event)
    }

    override fun processTrack(event: TrackEvent): BaseEvent? {
        return super.processTrack(event)
    }

    override fun update(settings: Settings, type: AnalyticsPlugin.UpdateType) {
        enabled = settings.e(this)
        timeline.forEachPlugin {
            it.update(settings, type)
        }
    }

    internal fun isEventAllowed(event: BaseEvent?): Boolean {
        // A null event, absent integrations or a null lookup result all default to allowed. For
        // example, integrations {"X": false} with settingsKey "X" block the event, while {"Y":
        // false} leaves it allowed.
        val eventAllowed = event?.g()?.let { integrations ->
            integrations.getBooleanOrNull(settingsKey)
        } ?: true
        return enabled && eventAllowed
    }

    internal fun applyPlugins(event: BaseEvent?): BaseEvent? {
        if (!isEventAllowed(event)) {
            return null
        }
        return timeline.run {
            val beforeEvent: BaseEvent? = runPhase(AnalyticsPlugin.PluginType.Before, event)
            val enrichedEvent: BaseEvent? = runPhase(AnalyticsPlugin.PluginType.Enrichment, beforeEvent)
            // If Before or Enrichment returned null, no process method runs, and the After phase
            // receives null.
            val destinationEvent: BaseEvent? = enrichedEvent?.let {
                // Dispatches on the concrete event type; any BaseEvent subtype not listed goes to
                // Unreachable.fail().
                when (it) {
                    is IdentifyEvent -> processIdentify(it)
                    is TrackEvent -> processTrack(it)
                    is GroupEvent -> processGroup(it)
                    is ScreenEvent -> processScreen(it)
                    is AliasEvent -> processAlias(it)
                    else -> Unreachable.fail()
                }
            }
            runPhase(AnalyticsPlugin.PluginType.After, destinationEvent)
        }
    }

}
