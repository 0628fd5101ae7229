/*
 * Returns a Connection for a CDN host, passing the stored write key with it, or for an API host,
 * passing only the host. Both go through requestFactory and may throw IOException.
 */
package unnamed

import com.segment.analytics.kotlin.core.e
import com.segment.analytics.kotlin.core.f
import java.io.IOException

class SegmentSettingsClient(
    private val writeKey: String,
    private val requestFactory: f,
) {

    @Throws(IOException::class)
    fun fetchCdnSettings(cdnHost: String): Connection =
        e.a(requestFactory.b(cdnHost, writeKey))

    @Throws(IOException::class)
    fun fetchApiSettings(apiHost: String): Connection =
        e.b(requestFactory.c(apiHost))
}
