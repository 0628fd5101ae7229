/*
 * Collects the settings for an analytics client built on Segment's Kotlin library types: a
 * required write key, then mutable options for storage, flush timing, lifecycle and deep-link
 * tracking, API and CDN hosts, request creation and error handling.
 */
package unnamed

import com.segment.analytics.kotlin.core.RequestFactory
import com.segment.analytics.kotlin.core.Settings

data class Configuration(
    val writeKey: String,
    var application: Any? = null,
    var storageProvider: AnalyticsTracker5 = DefaultStorageProvider,
    var collectDeviceId: Boolean = false,
    var trackApplicationLifecycleEvents: Boolean = false,
    var useLifecycleObserver: Boolean = false,
    var trackDeepLinks: Boolean = false,
    var flushAt: Int = 20,
    var flushInterval: Int = 30,
    var flushPolicies: List<AnalyticsPlugin2> = listOf(),
    var defaultSettings: Settings? = null,
    var autoAddSegmentDestination: Boolean = true,
    var apiHost: String = "api.segment.io/v1",
    var cdnHost: String = "cdn-settings.segment.com/v1",
    var requestFactory: RequestFactory = RequestFactory(),
    var errorHandler: ((Throwable) -> Unit)? = null
) {
    /**
     * Valid only when the write key has a non-whitespace character and an application object has
     * been set; no other field is checked.
     */
    internal fun isValid(): Boolean {
        return writeKey.isNotBlank() && application != null
    }
}
