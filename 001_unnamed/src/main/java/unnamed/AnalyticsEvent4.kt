/*
 * Models analytics events as a closed set of cases, each stamped at construction with a random
 * UUID id and the current time, with empty properties; the data subclasses carry their payloads.
 */
package unnamed

import java.util.Date
import java.util.UUID

sealed class AnalyticsEvent4 {
    val eventId: String = UUID.randomUUID().toString()
    val timestamp: Date = Date()
    val properties: Map<String, String> = MapUtils.emptyMap()

    data class RegisterDeviceTokenEvent(val token: String) : AnalyticsEvent4()
    data class TrackPushMetricEvent(val deliveryId: String, val event: MetricEvent, val deviceToken: String) : AnalyticsEvent4()
    data class ProfileIdentifiedEvent(val identifier: String) : AnalyticsEvent4()
    data class ScreenViewedEvent(val name: String) : AnalyticsEvent4()
    data class TrackInAppMetricEvent(
        val deliveryID: String,
        val event: MetricEvent,
        val params: Map<String, String>,
    ) : AnalyticsEvent4()

    /**
     * Being an object, its id and timestamp are set once and shared by every use.
     */
    object DataLessEvent : AnalyticsEvent4()
}
