/*
 * Stream helpers that copy an input stream into another stream or into a file through a 4096-byte
 * buffer. They also close resources while ignoring close failures that are not RuntimeExceptions.
 */
package unnamed

import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (e: Exception) {
    }
}

@Throws(IOException::class)
fun InputStream.copyToInt(out: OutputStream): Int {
    val l = copyTo(out)
    // Returns -1 when more than Integer.MAX_VALUE bytes were copied, because that count no longer
    // fits an Int.
    return if (l > Integer.MAX_VALUE) {
        -1
    } else l.toInt()
}

@Throws(IOException::class)
fun InputStream.copyToFile(out: File) {
    var stream: FileOutputStream? = null
    try {
        try {
            stream = SentryFileOutputStream.Factory.create(FileOutputStream(out), out)
            copyToInt(stream)
        } catch (e: Exception) {
            e.logError()
            throw e
        }
    } finally {
        // Both the source stream and the file stream are closed whether the copy succeeds or
        // fails.
        this.closeQuietly()
        if (stream != null) {
            stream.closeQuietly()
        }
    }
}

@Throws(IOException::class)
fun InputStream.copyTo(out: OutputStream): Long {
    var bytesCopied = 0L
    val buffer = ByteArray(4096)
    var bytes = read(buffer)
    while (-1 != bytes) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes.toLong()
        bytes = this.read(buffer)
    }
    return bytesCopied
}
