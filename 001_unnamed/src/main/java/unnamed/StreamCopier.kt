/*
 * Copies an input stream to an output stream through an 8192-byte buffer and returns the number of
 * bytes written.
 */
package unnamed

import java.io.InputStream
import java.io.OutputStream

object StreamCopier {
    
    fun copyAsInt(input: InputStream, output: OutputStream): Int {
        // Counts above Int.MAX_VALUE return -1 instead of a wrapped int.
        return copy(input, output).let { size ->
            if (size > Int.MAX_VALUE) -1 else size.toInt()
        }
    }

    fun copy(input: InputStream, output: OutputStream): Long {
        var size: Long = 0
        val buffer = ByteArray(8192)
        var n: Int
        // The loop ends when read returns -1 at end of stream, and also on a zero-length read.
        while ((input.read(buffer).also { n = it }) > 0) {
            output.write(buffer, 0, n)
            size += n.toLong()
        }
        return size
    }
}
