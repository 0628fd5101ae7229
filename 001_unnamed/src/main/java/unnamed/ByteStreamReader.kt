/*
 * Declares a reader that keeps an internal Buffer2 open to inspection. It adds typed, string,
 * search, copy and skip reads to StreamSource. As a ReadableByteChannel, implementers must also
 * meet the NIO read(ByteBuffer), isOpen and close contract.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

/**
 * A source that holds an internal buffer that can be examined directly.
 */
interface ByteStreamReader : StreamSource, ReadableByteChannel {
    /**
     * The WARNING level keeps existing calls compiling while flagging them, and the ReplaceWith
     * lets an IDE rewrite buffer() to the buffer property with no extra imports.
     */
    @Deprecated(
        message = "Use prefixed val",
        replaceWith = ReplaceWith(
            expression = "buffer",
            imports = []
        ),
        level = DeprecationLevel.WARNING
    )
    fun buffer(): Buffer2

    /**
     * Neither this property nor the deprecated function above has a default body, so implementers
     * must supply both.
     */
    val buffer: Buffer2

    @Throws(IOException::class)
    fun exhausted(): Boolean

    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun require(byteCount: Long)

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readShort(): Short

    @Throws(IOException::class)
    fun readShortLe(): Short

    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readIntLe(): Int

    @Throws(IOException::class)
    fun readLong(): Long

    @Throws(IOException::class)
    fun readLongLe(): Long

    @Throws(IOException::class)
    fun readDecimalLong(): Long

    @Throws(IOException::class)
    fun readHexadecimalUnsignedLong(): Long

    @Throws(IOException::class)
    fun readByteString(): Segment

    @Throws(IOException::class)
    fun readByteStringOfLength(byteCount: Long): Segment

    @Throws(IOException::class)
    fun readStringWithCharset(charset: Charset): String

    @Throws(IOException::class)
    fun readUtf8(): String

    @Throws(IOException::class)
    fun readUtf8OfLength(byteCount: Long): String

    @Throws(IOException::class)
    fun readUtf8Line(): String?

    @Throws(IOException::class)
    fun readUtf8Limited(limit: Long): String?

    @Throws(IOException::class)
    fun indexOfBytes(bytes: Segment): Long

    @Throws(IOException::class)
    fun indexOfBytesInRange(bytes: Segment, fromIndex: Long, toIndex: Long): Long

    @Throws(IOException::class)
    fun indexOfAnyByte(targetBytes: Segment): Long

    @Throws(IOException::class)
    fun rangeEquals(offset: Long, bytes: Segment): Boolean

    @Throws(IOException::class)
    fun readAllTo(sink: ByteSink2): Long

    @Throws(IOException::class)
    fun readTo(sink: Buffer2, byteCount: Long)

    @Throws(IOException::class)
    fun readFully(sink: ByteArray)

    @Throws(IOException::class)
    fun readByteArray(): ByteArray

    @Throws(IOException::class)
    fun skip(byteCount: Long)

    @Throws(IOException::class)
    fun select(options: Options): Int

    /**
     * peek returns this same interface type, so every read declared here can be used on the
     * result; like buffer and inputStream it declares no IOException.
     */
    fun peek(): ByteStreamReader

    fun inputStream(): InputStream
}
