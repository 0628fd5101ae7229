/*
 * Contract turning an analytics event, a device payload and a token supplier into an enriched
 * event.
 */
package unnamed

import com.segment.analytics.kotlin.core.BaseEvent

interface EventEnricher {
    fun enrich(event: BaseEvent, deviceStore: EventPayload, deviceTokenProvider: () -> String): BaseEvent
}
