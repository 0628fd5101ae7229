package unnamed

/**
 * The RUM error event of the served Datadog library.
 */
typealias AnalyticsEvent2 = com.datadog.android.rum.model.ErrorEvent
