/*
 * Compresses written bytes with a Deflater and writes the output straight into the segments of a
 * buffered sink, emitting after each produced chunk. A write feeds source segments to the deflater
 * one at a time, consuming and recycling each one. Flush forces a sync flush so that all pending
 * input reaches the sink. Close finishes the stream, ends the deflater and closes the sink. Use
 * after the deflater has ended surfaces as IOException.
 */
package unnamed

import java.io.IOException
import java.util.zip.Deflater

class DeflaterSink(
    private val sink: ByteSink2,
    private val deflater: Deflater
) : ByteSink {

    /**
     * Wraps a plain sink in a buffered one so that output can be written directly into its
     * segments.
     */
    constructor(sink: ByteSink, deflater: Deflater) : this(bufferedSink(sink), deflater)

    private var closed = false

    private fun deflate(syncFlush: Boolean) {
        val buffer = sink.getBuffer()
        while (true) {
            // Takes a segment with at least one free byte. The calls treat 8192 as the segment
            // size, so 8192 - limit is the free tail.
            val s = buffer.writableSegment(1)

            val deflated = try {
                if (syncFlush) {
                    deflater.deflate(
                        s.data,
                        s.limit,
                        8192 - s.limit,
                        Deflater.SYNC_FLUSH
                    )
                } else {
                    deflater.deflate(s.data, s.limit, 8192 - s.limit)
                }
            } catch (e: NullPointerException) {
                throw IOException("Deflater already closed", e)
            }

            // Output was produced, so it is committed to the buffer and handed on through emit.
            if (deflated > 0) {
                s.limit += deflated
                buffer.size += deflated.toLong()
                sink.emit()
            } else if (deflater.needsInput()) {
                if (s.pos == s.limit) {
                    buffer.head = s.pop()
                    SegmentPool.recycle(s)
                }
                return
            }
        }
    }

    fun finishDeflater() {
        deflater.finish()
        deflate(false)
    }

    override fun close() {
        // A second close does nothing.
        if (closed) return

        // Each step runs even if an earlier one failed. Only the first error is rethrown, and only
        // after closed is set.
        var thrown: Throwable? = null
        try {
            finishDeflater()
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        closed = true

        if (thrown != null) throw thrown
    }

    override fun flush() {
        deflate(true)
        sink.flush()
    }

    override fun timeout(): Timeout = sink.timeout()

    override fun toString(): String = "DeflaterSink($sink)"

    override fun write(source: Buffer2, byteCount: Long) {
        source.size.checkOffsetAndCount(0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            val s = source.head!!
            // Feeds at most one segment's readable bytes at a time. For example, 10000 bytes held
            // in segments of 8192 and 1808 bytes take two passes.
            val toDeflate = minOf(remaining, (s.limit - s.pos).toLong()).toInt()
            deflater.setInput(s.data, s.pos, toDeflate)
            deflate(false)
            source.size -= toDeflate.toLong()
            s.pos += toDeflate
            if (s.pos == s.limit) {
                source.head = s.pop()
                SegmentPool.recycle(s)
            }
            remaining -= toDeflate.toLong()
        }
        // Clears the input so the deflater no longer refers to an array from a recycled segment.
        deflater.setInput(ByteArray(0), 0, 0)
    }
}
