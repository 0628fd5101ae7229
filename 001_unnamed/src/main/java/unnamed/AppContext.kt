package unnamed

/**
 * The served Datadog SDK's context of the SDK core.
 */
typealias AppContext = com.datadog.android.api.context.DatadogContext
