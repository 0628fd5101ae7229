package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

/** Returns a sink that writes to this file. */
@JvmOverloads
@Throws(FileNotFoundException::class)
public fun File.sink(append: Boolean = false): ByteSink2 = FileOutputStream(this, append).sink()

/** Returns a sink that writes to this stream. */
public fun OutputStream.sink(): ByteSink2 = OutputStreamSink(this, Timeout())

/** Returns a sink that writes to this socket. */
@Throws(IOException::class)
public fun Socket.sink(): ByteSink2 {
    // One guard is passed to the inner sink and also wraps it, so both share the socket's timeout.
    val timeout: TimeoutGuard = SocketTimeoutGuard(this)
    return timeout.sink(OutputStreamSink(getOutputStream(), timeout))
}

/** Returns a source that reads from this file. */
@Throws(FileNotFoundException::class)
public fun File.source(): StreamSource = InputStreamSource(FileInputStream(this), Timeout.NONE)

/** Returns a source that reads from this stream. */
public fun InputStream.source(): StreamSource = InputStreamSource(this, Timeout())

/** Returns a source that reads from this socket. */
@Throws(IOException::class)
public fun Socket.source(): StreamSource {
    // Same as the sink above: one guard both feeds and wraps the source.
    val timeout: TimeoutGuard = SocketTimeoutGuard(this)
    return timeout.source(InputStreamSource(getInputStream(), timeout))
}
