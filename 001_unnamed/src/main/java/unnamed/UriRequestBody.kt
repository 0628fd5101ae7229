/*
 * OkHttp request body that streams the content at a Uri through a ContentResolver. contentLength
 * is not overridden, so OkHttp's default of -1, meaning unknown, applies.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class UriRequestBody(
    private val contentType: MediaType,
    private val uri: Uri,
    private val contentResolver: ContentResolver
) : RequestBody() {
    override fun contentType(): MediaType {
        return contentType
    }

    override fun writeTo(sink: BufferedSink) {
        // Opens a fresh stream on each writeTo and closes it through use. A null stream throws
        // NullPointerException.
        contentResolver.openInputStream(uri)!!.source().use { source ->
            sink.writeAll(source)
        }
    }
}
