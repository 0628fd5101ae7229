package unnamed

import java.io.IOException
import kotlin.math.min

/**
 * A source wrapper around another source that limits the number of bytes which can be read when
 * [truncate] is set, and throws if the given source is exhausted before the limit is reached or
 * yields more bytes than expected.
 */
internal class FixedLengthSource(
    delegate: StreamSource,
    private val expectedLength: Long,
    private val truncate: Boolean,
) : ForwardingSource(delegate) {
    /**
     * Running total across calls. Once it passes expectedLength, every later read asks for 0
     * bytes.
     */
    private var bytesRead = 0L

    override fun read(
        sink: Buffer2,
        byteCount: Long,
    ): Long {
        var newByteCount = byteCount
        if (bytesRead > expectedLength) {
            newByteCount = 0
        } else if (truncate) {
            // Example: expectedLength 10 and bytesRead 8 with byteCount 8192 reads at most 2
            // bytes. With 0 bytes left it returns -1 without touching the delegate.
            val bytesToRead: Long = expectedLength - bytesRead
            if (bytesToRead == 0L) {
                return -1
            }

            newByteCount = min(byteCount, bytesToRead)
        }

        val read = super.read(sink, newByteCount)
        if (read != -1L) {
            bytesRead += read
        }

        // Throws when the source ends short of expectedLength, or when it has delivered more bytes
        // than that, which can only happen without truncate.
        if ((bytesRead < expectedLength && read == -1L) ||
            (bytesRead > expectedLength)
        ) {
            // Read expected number of bytes, but actual bytes read is more, truncate the read
            if (read > 0 && bytesRead > expectedLength) {
                // Example: expectedLength 10, and a read takes bytesRead to 13. The last 3 bytes
                // are dropped from sink before the throw.
                val remaining: Long = bytesRead - expectedLength
                truncateBuffer(sink, sink.size() - remaining)
            }
            throw IOException("expected $expectedLength bytes but got $bytesRead")
        }

        return read
    }

    /**
     * Moves all of sink into a temporary buffer and writes back only the first truncateSize bytes.
     * The rest is discarded.
     */
    fun truncateBuffer(
        sink: Buffer2,
        truncateSize: Long,
    ) {
        val buffer = Buffer2()
        buffer.writeAll(sink)
        sink.write(buffer, truncateSize)
        buffer.clear()
    }
}
