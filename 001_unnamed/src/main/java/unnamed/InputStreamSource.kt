/*
 * Adapts a blocking InputStream into a StreamSource by reading straight into the tail segment of a
 * Buffer2 sink. Each read checks the timeout first and copies at most what still fits in that one
 * segment. It then advances both the segment limit and the buffer size by the bytes actually read.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

open class InputStreamSource(private val input: InputStream, private val timeout: Timeout) : StreamSource {
    @Throws(IOException::class)
    override fun read(sink: Buffer2, byteCount: Long): Long {
        // A zero count returns before the timeout check and before any segment is allocated.
        if (byteCount == 0L) return 0
        if (byteCount < 0) throw IllegalArgumentException("byteCount < 0: $byteCount")
        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // Segments hold at most 8192 bytes
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only AssertionErrors matched by isAndroidGetsException are wrapped as IOException;
            // all others are rethrown unchanged.
            if (e.isAndroidGetsException()) throw IOException(e) else throw e
        }
    }

    @Throws(IOException::class)
    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString() = "source($input)"
}
