/*
 * Top-level functions that forward to extension functions. They build byte sinks and sources over
 * files, streams and sockets, and wrap sinks or sources in buffered forms. None of them add logic
 * of their own.
 */
package unnamed

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

fun blackholeSink(): ByteSink2 = blackhole()

fun bufferedSink(sink: ByteSink2): ByteSink = sink.buffered()

fun bufferedSource(source: StreamSource): ByteStreamReader = source.buffered()

fun appendingFileSink(file: File): ByteSink2 = file.appendingSink()

fun outputStreamSink(outputStream: OutputStream): ByteSink2 = outputStream.sink()

fun socketSink(socket: Socket): ByteSink2 = socket.sink()

/**
 * append defaults to false, and the flag is passed unchanged to file.sink.
 */
fun openFileSink(file: File, append: Boolean = false): ByteSink2 = file.sink(append)

fun fileSource(file: File): StreamSource = file.source()

fun inputStreamSource(inputStream: InputStream): StreamSource = inputStream.source()

fun socketSource(socket: Socket): StreamSource = socket.source()
