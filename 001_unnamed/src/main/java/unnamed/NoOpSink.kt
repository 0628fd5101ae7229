/*
 * An okio Sink that discards all written bytes, never times out, and does nothing on flush or
 * close.
 */
package unnamed

import okio.Buffer
import okio.Sink
import okio.Timeout

internal class NoOpSink : Sink {

    override fun write(source: Buffer, byteCount: Long) {
        // Skipping consumes the bytes from the caller's buffer, as a real sink would; otherwise
        // they would stay there.
        source.skip(byteCount)
    }

    override fun flush() {
    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun close() {
    }
}
