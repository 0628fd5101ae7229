/*
 * Wraps an event name with an optional value or parameter map in a TrackEvent2 and hands it to the
 * implementer's dispatchEvent.
 */
package unnamed

interface AnalyticsTracker3 {
    fun trackEventValue(name: String, value: String?) {
        dispatchEvent(TrackEvent2(name, value))
    }

    fun trackEvent(name: String) {
        dispatchEvent(TrackEvent2(name))
    }

    fun trackEventParams(name: String, params: Map<String, String>?) {
        dispatchEvent(TrackEvent2(name, params = params))
    }

    fun dispatchEvent(event: TrackEvent2)
}
