/*
 * An abstract Closeable sink whose implementations write byte ranges, move the write position to
 * an offset and flush. Each of these operations may throw IOException.
 */
package unnamed

import java.io.Closeable
import java.io.IOException

abstract class SeekableWriter : Closeable {
    @Throws(IOException::class)
    abstract fun write(byteArray: ByteArray, offSet: Int, length: Int)

    @Throws(IOException::class)
    abstract fun seek(offset: Long)

    @Throws(IOException::class)
    abstract fun flush()

}
