/*
 * Factory helpers that return a no-op sink or wrap a sink or source in a buffered reader or
 * writer.
 */
package unnamed

fun noOpSink(): ByteSink2 = NoOpSink()

fun ByteSink2.buffered(): ByteSink = RealBufferedSink(this)

fun StreamSource.buffered(): ByteStreamReader = RealBufferedSource(this)
