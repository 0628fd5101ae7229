/*
 * Base for Segment event plugins. execute dispatches each event by concrete type to one of five
 * process hooks. Each hook returns its payload unchanged unless overridden, and a hook that
 * returns null makes execute return null.
 */
package unnamed

import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.TrackEvent

public interface SegmentEventPlugin : AnalyticsPlugin {
    /**
     * Each default passes the event through untouched, so overriding one hook can alter or drop
     * only that event type.
     */
    public fun processIdentify(payload: IdentifyEvent): BaseEvent? = payload
    public fun processTrack(payload: TrackEvent): BaseEvent? = payload
    public fun processScreen(payload: ScreenEvent): BaseEvent? = payload
    public fun processAlias(payload: AliasEvent): BaseEvent? = payload
    public fun processGroup(payload: GroupEvent): BaseEvent? = payload

    /** Routes the event to the handler for its type. */
    override fun execute(event: BaseEvent): BaseEvent? {
        // Any event type other than the five listed falls to Unreachable.fail.
        return when (event) {
            is IdentifyEvent -> processIdentify(event)
            is TrackEvent -> processTrack(event)
            is GroupEvent -> processGroup(event)
            is ScreenEvent -> processScreen(event)
            is AliasEvent -> processAlias(event)
            else -> Unreachable.fail()
        }
    }

    /**
     * flush and reset do nothing by default, leaving implementers to override them as needed.
     */
    public fun flush() {}

    public fun reset() {}
}
