/*
 * Builds a reusable callback that copies flush, lifecycle-tracking, host and error-handler
 * settings from a module config onto an analytics configuration.
 */
package unnamed

import com.segment.analytics.kotlin.core.Settings
import kotlinx.serialization.json.buildJsonObject

private fun applySettings(
    moduleConfig: CustomerIoModuleConfig,
    errorHandler: (Throwable) -> Unit,
    configuration: AnalyticsConfiguration
) {
    val cfg = configuration

    cfg.flushAt = moduleConfig.flushAt
    cfg.flushInterval = moduleConfig.flushInterval
    cfg.flushPolicies = moduleConfig.flushPolicies
    // Disables automatic addition of the Segment destination.
    cfg.autoAddSegmentDestination = false

    // Existing default settings keep their other fields, but their integrations are replaced by
    // one entry with an empty object. When no defaults exist, a new Settings is created holding
    // only that entry.
    cfg.defaultSettings = cfg.defaultSettings?.copy(
        integrations = buildJsonObject {
            put(
                "Customer.io Data Pipelines", emptyJsonObject
            )
        }) ?: Settings(
        integrations = buildJsonObject {
            put(
                "Customer.io Data Pipelines", emptyJsonObject
            )
        })
    cfg.trackApplicationLifecycleEvents = moduleConfig.trackApplicationLifecycleEvents
    cfg.apiHost = moduleConfig.apiHost
    cfg.cdnHost = moduleConfig.cdnHost

    cfg.errorHandler = errorHandler
}

fun createConfigurer(moduleConfig: CustomerIoModuleConfig, errorHandler: (Throwable) -> Unit):
        (AnalyticsConfiguration) -> Unit {
    // The returned lambda captures both arguments and applies them again each time it is called
    // with a configuration.
    return { cfgr ->
        applySettings(moduleConfig, errorHandler, cfgr)
    }
}
