/*
 * Buffers writes in an in-memory Buffer2 and forwards them to the wrapped ByteSink2. Each write
 * method checks closed, appends to buffer, then calls emitCompleteSegments, which passes only full
 * segments downstream. Partial data therefore stays buffered until emit, flush or close. flush and
 * close push the whole buffer, and close then closes the wrapped sink and marks this sink closed.
 * outputStream works on the same buffer and closed state for java.io callers.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer

internal class RealBufferedSink(
    @JvmField val sink: ByteSink2
) : ByteSink {

    /**
     * This flag is set only by close. Once it is true, write and emit calls fail through check,
     * and close returns early.
     */
    var closed: Boolean = false
    override val buffer = Buffer2()

    override fun write(byteString: ImmutableBytes): ByteSink {
        check(!closed) { "closed" }
        buffer.write(byteString)
        return emitCompleteSegments()
    }

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun write(source: ByteArray): ByteSink {
        check(!closed) { "closed" }
        buffer.write(source)
        return emitCompleteSegments()
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        return emitCompleteSegments()
    }

    override fun writeUtf8(string: String): ByteSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        return emitCompleteSegments()
    }

    override fun write(source: Buffer2, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    /**
     * Pulls from source in reads of up to 8192 bytes until read returns -1, emitting full segments
     * after each read. It returns the total number of bytes read, which is 0 for an empty source.
     * There is no closed check up front, so on a closed sink a nonempty read lands in buffer
     * before emitCompleteSegments throws.
     */
    override fun writeAll(source: StreamSource): Long {
        var totalBytesRead = 0L
        while (true) {
            val readCount: Long = source.read(buffer, 8192L)
            if (readCount == -1L) break
            totalBytesRead += readCount
            emitCompleteSegments()
        }
        return totalBytesRead
    }

    override fun writeUtf8Range(string: String, beginIndex: Int, endIndex: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.writeUtf8Range(string, beginIndex, endIndex)
        return emitCompleteSegments()
    }

    override fun writeUtf8CodePoint(codePoint: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.writeUtf8CodePoint(codePoint)
        return emitCompleteSegments()
    }

    override fun writeByte(b: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.writeByte(b)
        return emitCompleteSegments()
    }

    override fun writeShort(s: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.writeShort(s)
        return emitCompleteSegments()
    }

    override fun writeInt(i: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        return emitCompleteSegments()
    }

    override fun writeDecimalLong(v: Long): ByteSink {
        check(!closed) { "closed" }
        buffer.writeDecimalLong(v)
        return emitCompleteSegments()
    }

    fun writeDecimalInt(i: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.writeDecimalInt(i)
        return emitCompleteSegments()
    }

    override fun writeHexadecimalLong(v: Long): ByteSink {
        check(!closed) { "closed" }
        buffer.writeHexadecimalLong(v)
        return emitCompleteSegments()
    }

    /**
     * completeSegmentByteCount leaves out bytes in a partly filled last segment, so those bytes
     * remain in buffer after this call.
     */
    override fun emitCompleteSegments(): ByteSink {
        check(!closed) { "closed" }
        val byteCount: Long = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    /**
     * Unlike emitCompleteSegments, this hands over everything buffered, but it does not flush the
     * wrapped sink.
     */
    override fun emit(): ByteSink {
        check(!closed) { "closed" }
        val byteCount: Long = buffer.size()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    override fun outputStream(): OutputStream {
        return object : OutputStream() {
            /**
             * Reports a closed sink as an IOException, as java.io callers expect, rather than the
             * IllegalStateException that check would raise.
             */
            override fun write(data: Int) {
                if (!closed) {
                    buffer.writeByte(data.toByte().toInt())
                    emitCompleteSegments()
                } else {
                    throw IOException("closed")
                }
            }

            @Throws(IOException::class)
            override fun write(data: ByteArray, offset: Int, byteCount: Int) {
                if (!closed) {
                    buffer.write(data, offset, byteCount)
                    emitCompleteSegments()
                } else {
                    throw IOException("closed")
                }
            }

            override fun flush() {
                // A flush() on a closed stream is a no-op.
                if (!closed) {
                    this@RealBufferedSink.flush()
                }
            }

            /**
             * Closing the stream closes this whole sink and its wrapped sink as well.
             */
            override fun close() {
                this@RealBufferedSink.close()
            }

            override fun toString(): String {
                return "${this@RealBufferedSink}.outputStream()"
            }
        }
    }

    /**
     * Writes out all buffered bytes, including a partial last segment, before flushing the wrapped
     * sink.
     */
    override fun flush() {
        check(!closed) { "closed" }
        if (buffer.size() > 0L) {
            sink.write(buffer, buffer.size())
        }
        sink.flush()
    }

    override fun isOpen(): Boolean {
        return !closed
    }

    /**
     * Repeated calls return at once without touching the wrapped sink.
     */
    override fun close() {
        if (closed) return

        // Emit buffered data to the underlying sink. If this fails, the sink is still closed.
        var thrown: Throwable? = null
        // Both the write and the close of the wrapped sink are attempted even if the earlier one
        // throws. Only the first exception is kept and rethrown, after closed has been set.
        try {
            if (buffer.size() > 0) {
                sink.write(buffer, buffer.size())
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        closed = true
        if (thrown != null) throw thrown
    }

    /**
     * The timeout comes straight from the wrapped sink.
     */
    override fun timeout(): SinkTimeout = sink.timeout()

    override fun toString() = "buffer($sink)"
}
