/*
 * Adapts an OutputStream to ByteSink2: write drains byteCount bytes from a segmented Buffer2 into
 * the stream one segment at a time and returns emptied segments to SegmentPool. Close and flush go
 * straight to the stream, and timeout returns the object given at construction.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream

class OutputStreamSink internal constructor(
    private val stream: OutputStream,
    private val timeoutControl: Timeout
) : ByteSink2 {
    @Throws(IOException::class)
    override fun close() {
        stream.close()
    }

    @Throws(IOException::class)
    override fun flush() {
        stream.flush()
    }

    override fun timeout(): Timeout {
        return timeoutControl
    }

    override fun toString(): String {
        return "sink($stream)"
    }

    @Throws(IOException::class)
    override fun write(source: Buffer2, byteCount: Long) {
        // Checks byteCount against the buffer's size before any byte is written.
        source.size.checkOffsetAndCount(0L, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            // The timeout is checked before each chunk, so an interrupted write may leave part of
            // the data already written.
            timeoutControl.throwIfReached()
            val head = source.head!!
            // Copies at most the unread part of the head segment; e.g. with 10 bytes remaining and
            // 4 unread in the head, 4 are copied and the loop continues.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            stream.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            remaining -= toCopy.toLong()
            source.size -= toCopy.toLong()
            // A fully read segment is unlinked from the buffer before it is recycled.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }
}
