package unnamed

/**
 * The served Datadog SDK's context of the SDK core.
 */
typealias BatchContext = com.datadog.android.api.context.DatadogContext
