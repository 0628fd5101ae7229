/*
 * Builds a Segment Analytics client from a write key and a configuration lambda, then installs two
 * plugins on it. A blank key logs a message and yields null instead of a client.
 */
package unnamed

import android.content.Context
import com.segment.analytics.kotlin.core.Analytics

fun createAnalytics(writeKey: String, context: Context, configs: Configuration2.() -> Unit): Analytics? {
    // This runs before the key check, so it happens even when null is returned.
    Analytics.d(AnalyticsDefaults())

    return if (writeKey.isNotBlank()) {
        Configuration2(writeKey, context, DefaultOptions)
            .apply(configs)
            .let { config -> Analytics(config) }
            .also { analytics ->
                analytics.installPlugins()
            }
    } else {
        Logger10.a("writeKey cannot be blank ")
        null
    }
}

fun Analytics.installPlugins() {
    i(AnalyticsPlugin3())
    i(AnalyticsPluginTwo())
}
