package unnamed

import java.io.IOException
import java.io.OutputStream
import java.nio.channels.WritableByteChannel

/**
 * A sink that keeps a [buffer] internally and offers methods that encode
 * data before writing it.
 */
public interface ByteSink : BaseSink, WritableByteChannel {

    /** This instance's internal buffer.  */
    val buffer: Buffer2

    /** Writes `source` to this sink.  */
    @Throws(IOException::class)
    fun write(source: ByteArray): ByteSink

    /** Writes `byteCount` bytes of `source`, starting at `offset`, to this sink.  */
    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): ByteSink

    /**
     * Can throw IOException when forwarding the buffered bytes fails.
     */
    @Throws(IOException::class)
    override fun flush()

    /** Returns an output stream that writes to this sink.  */
    fun outputStream(): OutputStream

    /** Writes all of `source` to this sink.  */
    @Throws(IOException::class)
    fun writeAll(source: StreamSource): Long

    /** Writes [byteString] to this sink.  */
    @Throws(IOException::class)
    fun writeByteString(byteString: Segment): ByteSink

    /** Writes [string] to this sink.  */
    @Throws(IOException::class)
    fun writeUtf8(string: String): ByteSink

    /** Writes the part of `string` between `beginIndex` and `endIndex` to this sink.  */
    @Throws(IOException::class)
    fun writeUtf8Range(string: String, beginIndex: Int, endIndex: Int): ByteSink

    /** Writes a byte to this sink.  */
    @Throws(IOException::class)
    fun writeByte(b: Int): ByteSink

    /** Writes a short to this sink.  */
    @Throws(IOException::class)
    fun writeShort(s: Int): ByteSink

    /** Writes an int to this sink.  */
    @Throws(IOException::class)
    fun writeInt(i: Int): ByteSink

    /**
     * Writes v as decimal text, not as raw bytes.
     */
    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): ByteSink

    /**
     * Writes v as hexadecimal text, not as raw bytes.
     */
    @Throws(IOException::class)
    fun writeHexadecimalLong(v: Long): ByteSink

    /** Writes [codePoint] to this sink.  */
    @Throws(IOException::class)
    fun writeUtf8CodePoint(codePoint: Int): ByteSink

    /**
     * Sends the bytes held in buffer on to the underlying sink.
     */
    @Throws(IOException::class)
    fun emit(): ByteSink

    /**
     * Like emit, but may leave a partly filled segment in buffer.
     */
    @Throws(IOException::class)
    fun emitCompleteSegments(): ByteSink

}
