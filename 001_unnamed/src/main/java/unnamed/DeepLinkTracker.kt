/*
 * Sends a "Deep Link Opened" analytics event whenever the incoming intent carries a data URI. Its
 * properties are built from the referrer and that URI.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.segment.analytics.kotlin.core.Analytics
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class DeepLinkTracker(private val analytics: Analytics) {
    fun trackDeepLink(referrer: String?, intent: Intent?) {
        if (intent != null && intent.data != null) {
            val properties = buildProperties(referrer, intent.data)
            analytics.track("Deep Link Opened", properties)
        }
    }

    fun buildProperties(referrer: String?, uri: Uri?): JsonObject {
        return buildJsonObject {
            val properties = this
            referrer?.let { properties.put("referrer", it) }
            uri?.let { url ->
                if (url.isHierarchical) {
                    // Android's queryParameterNames throws for opaque URIs such as mailto:, which
                    // is why the isHierarchical check comes first.
                    val names = url.queryParameterNames
                    for (name in names) {
                        val value = url.getQueryParameter(name)
                        if (value != null && value.trim().length > 0) {
                            properties.put(name, value)
                        }
                    }
                }
                properties.put("url", url.toString())
            }
        }
    }
}
