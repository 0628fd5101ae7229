/*
 * Opens an HTTPS connection to the host's /m path that sends a plain-text body in chunked
 * streaming mode with the default chunk size.
 */
package unnamed

import com.segment.analytics.kotlin.core.ConnectionFactory
import java.net.HttpURLConnection

class UploadConnector : ConnectionFactory() {
    override fun upload(apiHost: String): HttpURLConnection {
        val connection = openConnection("https://$apiHost/m")
        connection.setRequestProperty("Content-Type", "text/plain")
        connection.doOutput = true
        connection.setChunkedStreamingMode(0)
        return connection
    }
}
