/*
 * Prepares target files for writing and opens seekable writers on them, taking either a plain path
 * or a file or content URI string. ContextUtils2.isUri and the URI scheme decide the route: bare
 * paths and file URIs use java.io.File, while content URIs use write descriptors from the
 * ContentResolver. Preallocation reserves the full length up front, and the two SeekableWriter
 * factories wrap either a FileOutputStream channel or a RandomAccessFile, both starting at offset
 * 0. Failures while sizing a file are logged as file_allocation_error rather than thrown.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import androidx.core.net.toUri
import io.sentry.instrumentation.file.l
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

/** Pre-allocates [file] to [contentLength] bytes, creating it first when it is missing. */
@Throws(IOException::class)
fun allocateFile(file: File, contentLength: Long) {
  when {
    /* Create an empty file when it doesn't exist yet. */
    !file.exists() -> ContextUtils2.createEmptyFile(file)
    else -> Unit
  }.also {
    /* Nothing to do when the size already matches or is unknown */
    if (file.length() == contentLength || contentLength <= 0) return
    // Example: an existing 100-byte file with contentLength 4096 is grown to 4096 bytes, while a
    // contentLength of 0 or -1 leaves it unchanged.
    try {

      /* Reserve the space by setting the file's length up front. */
      val rf = RandomAccessFile(file, "rw")
      // use closes the RandomAccessFile even when setLength throws.
      rf.use { it.setLength(contentLength) }
    } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
      AnalyticsLogger3.logError("file_allocation_error")
    }
  }
}

@Throws(IOException::class)
fun preallocate(filePath: String, contentLength: Long, context: Context) {
  // A string that is not a URI is treated as a local path; URI strings are routed by scheme, and
  // any scheme other than file or content is only logged.
  if (ContextUtils2.isUri(filePath)) {
    val uri = filePath.toUri()
    when (uri.scheme) {
      "file" -> allocateFile(File(uri.path ?: filePath), contentLength)
      "content" -> {
        // If the resolver returns null, this is logged instead of thrown, and use closes the
        // descriptor once sizing is done.
        val pfd = context.contentResolver.openFileDescriptor(uri, "w")
        if (pfd != null) {
          pfd.use { preallocateDescriptor(it, contentLength) }
        } else {
          AnalyticsLogger3.logError("file_allocation_error")
        }
      }
      else -> {
        AnalyticsLogger3.logError("file_allocation_error")
      }
    }
  } else {
    allocateFile(File(filePath), contentLength)
  }
}

fun preallocateDescriptor(
  pfd: ParcelFileDescriptor,
  contentLength: Long,
) {
  // An unknown or empty length skips sizing, which also keeps contentLength - 1 from going
  // negative.
  if (contentLength <= 0) return
  try {
    val fd = pfd.fileDescriptor
    val fos = l.b.c(FileOutputStream(fd), fd)

    fos.use {
      // Extend the file to the desired length by writing a byte at its last position.
      if (fos.channel.size() != contentLength) {
        // Example: contentLength 4096 moves to position 4095 and writes one byte, so the channel
        // size becomes 4096.
        fos.channel.position(contentLength - 1)
        fos.write(1)
      }
    }
  } catch (e: Exception) {
    AnalyticsLogger3.logError("file_allocation_error")
  }
}

/**
 * Returns a path that is ready for writing, or null when a content URI or unsupported URI can't be
 * opened. For a content URI the descriptor is opened only to confirm write access, closed at once,
 * and the original string is returned unchanged.
 */
@Throws(IOException::class)
fun resolveWritableFile(filePath: String, increment: Boolean, context: Context): String? {
  if (ContextUtils2.isUri(filePath)) {
    val uri = filePath.toUri()
    when (uri.scheme) {
      "file" -> return resolveFilePath(uri.path ?: filePath, increment)
      "content" -> return context.contentResolver.openFileDescriptor(uri, "w")?.use { filePath } ?: run {
        AnalyticsLogger3.logError("FNC")
        null
      }
      else -> {
        AnalyticsLogger3.logError("FNC")
        return null
      }
    }
  } else {
    return resolveFilePath(filePath, increment)
  }
}

@Throws(IOException::class)
fun resolveFilePath(filePath: String, increment: Boolean): String {
  // With increment, the returned absolute path comes from ContextUtils2.createIncrementedFile and
  // can differ from filePath.
  return if (!increment) {
    ContextUtils2.createEmptyFile(File(filePath))
    filePath
  } else {
    ContextUtils2.createIncrementedFile(filePath).absolutePath
  }
}

/**
 * Deletes the file at a plain path or at a file/content URI.
 */
fun deleteFile(filePath: String, context: Context): Boolean {
  return if (ContextUtils2.isUri(filePath)) {
    val uri = filePath.toUri()
    when (uri.scheme) {
      "file" -> File(uri.path).let {
        // A missing or read-only file returns false and no delete is attempted.
        if (!it.canWrite() || !it.exists()) return false
        ContextUtils2.delete(it)
      }
      "content" -> DocumentsContract.isDocumentUri(context, uri).takeIf { it }?.let {
        DocumentsContract.deleteDocument(context.contentResolver, uri)
      } ?: run {
        val rows = context.contentResolver.delete(uri, null, null)
        if (rows > 0) {
          return true
        }
        false
      }
      else -> false
    }
  } else {
    ContextUtils2.delete(File(filePath))
  }
}

/**
 * Content URIs always use a write descriptor. File URIs use RandomAccessFile when the file exists
 * and is writable, and a resolver descriptor otherwise. Every failure path calls throwFileNotFound
 * and then returns null.
 */
@Throws(IOException::class)
internal fun openSink(fileUri: Uri, contentResolver: ContentResolver): SeekableWriter? {
  return when (fileUri.scheme) {
    "content" -> {
      contentResolver.openFileDescriptor(fileUri, "w")?.let { openSinkFromDescriptor(it) } ?: run {
        fileUri.throwFileNotFound()
        return null
      }
    }
    "file" -> {
      val file = File(fileUri.path)
      when {
        file.exists() && file.canWrite() -> openSinkFromFile(file)
        else -> contentResolver.openFileDescriptor(fileUri, "w")?.let { openSinkFromDescriptor(it) } ?: kotlin.run {
          fileUri.throwFileNotFound()
          return null
        }
      }
    }
    else -> {
      fileUri.throwFileNotFound()
      return null
    }
  }
}

@Throws(IOException::class)
internal fun openSinkFromDescriptor(pfd: ParcelFileDescriptor): SeekableWriter {
  val fileDescriptor = pfd.fileDescriptor
  return openChannelSink(descriptor = fileDescriptor, parcelFileDescriptor = pfd)
}

@Throws(IOException::class)
internal fun openSinkFromFile(file: File): SeekableWriter {
  // This never creates the file, so the file must already exist, for example through
  // resolveFilePath.
  if (!file.exists()) throw FileNotFoundException("${file.canonicalPath} file_not_found")
  return createRandomAccessSink(RandomAccessFile(file, "rw"))
}

@Throws(IOException::class)
fun openChannelSink(descriptor: FileDescriptor, parcelFileDescriptor: ParcelFileDescriptor?): SeekableWriter {
  return createChannelSink(outputStream = l.b.c(FileOutputStream(descriptor), descriptor), parcelFileDescriptor = parcelFileDescriptor)
}

@Throws(IOException::class)
fun createChannelSink(outputStream: FileOutputStream, parcelFileDescriptor: ParcelFileDescriptor?): SeekableWriter {
  // The writer owns both the stream and the optional descriptor; close shuts the stream and then
  // the descriptor, even if closing the stream throws.
  return object : SeekableWriter {
    private val stream = outputStream
    private val descriptor: ParcelFileDescriptor? = parcelFileDescriptor

    init {
      // Resetting to 0 makes each writer start at the beginning of the file, whatever position the
      // descriptor held before.
      outputStream.channel.position(0)
    }

    @Throws(IOException::class)
    override fun write(byteArray: ByteArray, offSet: Int, length: Int) {
      stream.write(byteArray, offSet, length)
    }

    @Throws(IOException::class)
    override fun seek(offset: Long) {
      // Moving the channel position decides where the next write lands.
      stream.channel.position(offset)
    }

    @Throws(IOException::class)
    override fun flush() {
      stream.flush()
    }

    @Throws(IOException::class)
    override fun close() {
      try {
        stream.close()
      } finally {
        descriptor?.close()
      }
    }
  }
}

@Throws(IOException::class)
fun createRandomAccessSink(randomAccessFile: RandomAccessFile): SeekableWriter {
  return object : SeekableWriter {
    private val randomAccess = randomAccessFile

    init {
      randomAccessFile.seek(0)
    }

    @Throws(IOException::class)
    override fun write(byteArray: ByteArray, offSet: Int, length: Int) {
      randomAccess.write(byteArray, offSet, length)
    }

    @Throws(IOException::class)
    override fun seek(offset: Long) {
      randomAccess.seek(offset)
    }

    /**
     * RandomAccessFile writes go straight to the file, so there is no buffer to flush.
     */
    override fun flush() {
    }

    @Throws(IOException::class)
    override fun close() {
      randomAccess.close()
    }
  }
}

/**
 * A bare path must name an existing file, while a URI string follows the scheme rules of openSink.
 */
@Throws(IOException::class)
internal fun openSinkForPath(filePath: String, contentResolver: ContentResolver): SeekableWriter? {
  return if (ContextUtils2.isUri(filePath)) {
    val uri = filePath.toUri()
    openSink(uri, contentResolver)
  } else {
    openSinkFromFile(File(filePath))
  }
}
