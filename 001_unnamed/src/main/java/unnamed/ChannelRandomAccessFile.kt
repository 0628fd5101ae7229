/*
 * Presents a FileChannel as offset-addressed storage. Each read or write first moves the channel's
 * shared position and then transfers bytes. Every method is synchronized on the instance, so one
 * thread's seek and transfer cannot interleave with another thread's.
 */
package unnamed

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

class ChannelRandomAccessFile(readWrite: Boolean, val channel: FileChannel) : ChannelStorageBase(readWrite) {
  @Synchronized
  @Throws(IOException::class)
  override fun write(fileOffset: Long, array: ByteArray, arrayOffset: Int, byteCount: Int) {
    channel.position(fileOffset)
    channel.write(ByteBuffer.wrap(array, arrayOffset, byteCount))
  }

  @Synchronized
  @Throws(IOException::class)
  override fun close() {
    channel.close()
  }

  @Synchronized
  @Throws(IOException::class)
  override fun force() {
    channel.force(true)
  }

  @Synchronized
  @Throws(IOException::class)
  override fun read(fileOffset: Long, array: ByteArray, arrayOffset: Int, byteCount: Int): Int {
    channel.position(fileOffset)
    val buffer = ByteBuffer.wrap(array, arrayOffset, byteCount)
    var totalRead = 0
    // A channel read may return fewer bytes than asked, so this loops until byteCount is filled or
    // end of file is reached. A zero byteCount returns 0 at once.
    while (totalRead < byteCount) {
      val bytesRead = channel.read(buffer)
      if (bytesRead == -1) {
        // -1 is returned only when end of file comes before any byte; otherwise the partial count
        // is returned.
        if (totalRead == 0) {
          return -1
        }
        break
      }
      totalRead += bytesRead
    }
    return totalRead
  }

  @Synchronized
  @Throws(IOException::class)
  override fun size(): Long {
    return channel.size()
  }
}
