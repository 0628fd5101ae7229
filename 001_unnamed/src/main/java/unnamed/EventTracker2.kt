/*
 * Gives trackers a default trackEvent that wraps its arguments in TrackEvent2 for dispatchEvent.
 */
package unnamed

interface EventTracker2 : AnalyticsTracker3, IssueEventListener, EventTracker {

    fun trackEvent(
        event: String,
        value: String?,
        params: Map<String, String>?
    ) {
        dispatchEvent(TrackEvent2(event, value, params))
    }
}
