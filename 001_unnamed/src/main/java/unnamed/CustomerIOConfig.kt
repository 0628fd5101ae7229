/*
 * Immutable settings bundle for an analytics SDK setup: API key, log level, region, optional API
 * and CDN hosts, flush thresholds and policies, auto-tracking switches, screen-view mode and
 * module configs.
 */
package unnamed

import android.app.Application

data class CustomerIOConfig(
    val applicationContext: Application,
    val cdpApiKey: String,
    val logLevel: CioLogLevel,
    val region: KeyboardLayout,
    val apiHost: String?,
    val cdnHost: String?,
    val flushAt: Int,
    val flushInterval: Int,
    val flushPolicies: List<AnalyticsPlugin2>,
    val autoAddCustomerIODestination: Boolean,
    val trackApplicationLifecycleEvents: Boolean,
    val autoTrackDeviceAttributes: Boolean,
    val autoTrackActivityScreens: Boolean,
    val migrationSiteId: String?,
    val screenViewUse: ScreenView,
    val modules: List<ConfigHolder<out Module>>,
)
