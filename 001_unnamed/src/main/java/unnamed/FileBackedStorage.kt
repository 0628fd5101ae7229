/*
 * Stores bytes in a RandomAccessFile at absolute offsets for ChannelStorageBase. All access to the
 * file is synchronized on this instance, so one thread's seek and read, or seek and write, cannot
 * interleave with another thread's.
 */
package unnamed

import java.io.IOException
import java.io.RandomAccessFile

internal class FileBackedStorage(readWrite: Boolean, private val file: RandomAccessFile) :
    ChannelStorageBase(readWrite) {
    @Synchronized
    @Throws(IOException::class)
    override fun write(offset: Long, buffer: ByteArray, bufferOffset: Int, length: Int) {
        file.seek(offset)
        file.write(buffer, bufferOffset, length)
    }

    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        file.close()
    }

    @Synchronized
    @Throws(IOException::class)
    override fun flush() {
        // Syncs the file descriptor to the storage device.
        file.fd.sync()
    }

    @Synchronized
    @Throws(IOException::class)
    override fun read(offset: Long, buffer: ByteArray, bufferOffset: Int, length: Int): Int {
        file.seek(offset)
        var readBytesCount = 0
        while (readBytesCount < length) {
            val read = file.read(buffer, bufferOffset + readBytesCount, length - readBytesCount)
            if (read == -1) {
                return if (readBytesCount == 0) -1 else readBytesCount
            }
            readBytesCount += read
        }

        return readBytesCount
    }

    override fun size(): Long {
        return synchronized(this) { file.length() }
    }
}
