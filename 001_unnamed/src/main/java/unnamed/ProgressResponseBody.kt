/*
 * Wraps an OkHttp response body so that each read reports the running byte count for a URL to a
 * listener on the main thread. Length and type come from the wrapped body, and reads pass through
 * a counting source that is created once.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
        private val url: String,
        private val listener: ProgressListener?,
        private val responseBody: ResponseBody) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentLength() = responseBody.contentLength()

    override fun contentType() = responseBody.contentType()

    /**
     * Built lazily and cached, so repeated source() calls share one stream and one byte counter.
     */
    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = responseBody.source().wrapSource().buffer()
        }
        return bufferedSource!!
    }

    private fun Source.wrapSource() = ProgressForwardingSource(this)

    interface ProgressListener {
        fun onProgress(
                url: String,
                bytesRead: Long,
                totalBytes: Long
        )
    }

    private inner class ProgressForwardingSource constructor(delegate: Source) :
            ForwardingSource(delegate) {
        private var totalBytesRead = 0L
        private var lastNotifiedBytes = 0L
        override fun read(sink: Buffer, byteCount: Long): Long {
            return super.read(sink, byteCount).also {
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += if (it == -1L) 0 else it

                if (listener != null) {
                    // Reads that add nothing, such as the final -1, post no update.
                    if(totalBytesRead != lastNotifiedBytes) {
                        lastNotifiedBytes = totalBytesRead

                        // totalBytesRead is read when the posted block runs, so it may already be
                        // larger than when it was posted; contentLength() is -1 when the length is
                        // unknown.
                        mainHandler.post {
                            listener.onProgress(url, totalBytesRead, contentLength())
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
