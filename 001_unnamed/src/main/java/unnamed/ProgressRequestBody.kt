/*
 * Wraps an OkHttp RequestBody so that every chunk written reports the total bytes so far and the
 * content length to a listener. writeTo wraps the target sink in a counting ForwardingSink and
 * buffers it. It then lets the delegate write into that buffer and flushes, so the last buffered
 * bytes reach the counter.
 */
package unnamed

import java.io.IOException
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(
    private val delegate: RequestBody,
    val listener: ProgressListener
) : RequestBody() {

    private var progressSink: ProgressForwardingSink? = null

    /**
     * If the delegate's length fails, the body reports -1, and the listener then receives -1 as
     * the total.
     */
    override fun contentLength() = try {
        delegate.contentLength()
    } catch (e: IOException) {
        logError(e)
        -1L
    }

    override fun contentType() = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        // A new counting sink is made for each writeTo, so a repeated write starts again from
        // zero.
        val forwardingSink = ProgressForwardingSink(sink).also { progressSink = it }
        val bufferedSink = forwardingSink.buffer()

        delegate.writeTo(bufferedSink)

        bufferedSink.flush()
    }

    interface ProgressListener {
        fun onProgress(bytesWritten: Long, contentLength: Long)
    }

    inner class ProgressForwardingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)

            bytesWritten += byteCount

            listener.onProgress(
                bytesWritten = bytesWritten,
                contentLength = contentLength()
            )
        }
    }
}
