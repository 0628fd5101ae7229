/*
 * Reads and writes whole files as byte arrays and reports failures through the internal logger
 * rather than throwing. Reads reject missing files and directories up front, then delegate to
 * FileReadUtils. Any IOException or SecurityException is logged with the MAINTAINER and TELEMETRY
 * categories and becomes an empty array. Writes go through a Sentry-instrumented output stream
 * under an exclusive file lock, and the outcome becomes a boolean. Every log message is formatted
 * with Locale.US and includes the file path.
 */
package unnamed

import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

internal class FileDataStorage(private val internalLogger: InternalLogger) :
    BackendFactoryHolder {
    override fun readBytes(file: File): ByteArray {
        try {
            // A missing file is logged as an error and yields the shared zero-length array instead
            // of an exception.
            if (!file.exists()) {
                internalLogger.log(
                    InternalLogger.LogLevel.ERROR,
                    EmptyList.listOf(
                        arrayOf<InternalLogger.LogCategory>(
                            InternalLogger.LogCategory.MAINTAINER,
                            InternalLogger.LogCategory.TELEMETRY
                        )
                    ),
                    String.format(
                        Locale.US,
                        "Unable to read data from file: %s",
                        file.path
                    )
                )
                return EMPTY
            }

            // A directory path gets the same log message and empty result as a missing file.
            if (file.isDirectory()) {
                internalLogger.log(
                    InternalLogger.LogLevel.ERROR,
                    EmptyList.listOf(
                        arrayOf<InternalLogger.LogCategory>(
                            InternalLogger.LogCategory.MAINTAINER,
                            InternalLogger.LogCategory.TELEMETRY
                        )
                    ),
                    String.format(
                        Locale.US,
                        "Unable to read data from file: %s",
                        file.path
                    )
                )
                return EMPTY
            }

            // Only this call can throw into the catch blocks below. The two pre-checks return
            // without throwing.
            return FileReadUtils.readBytes(file)
        } catch (e: IOException) {
            internalLogger.log(
                InternalLogger.LogLevel.ERROR,
                EmptyList.listOf(
                    arrayOf<InternalLogger.LogCategory>(
                        InternalLogger.LogCategory.MAINTAINER,
                        InternalLogger.LogCategory.TELEMETRY
                    )
                ),
                String.format(
                    Locale.US,
                    "Unable to read data from file: %s",
                    file.path
                ),
                e
            )
        } catch (e: SecurityException) {
            internalLogger.log(
                InternalLogger.LogLevel.ERROR,
                EmptyList.listOf(
                    arrayOf<InternalLogger.LogCategory>(
                        InternalLogger.LogCategory.MAINTAINER,
                        InternalLogger.LogCategory.TELEMETRY
                    )
                ),
                String.format(
                    Locale.US,
                    "Unable to read data from file: %s",
                    file.path
                ),
                e
            )
        }
        return EMPTY
    }

    // Writes the data while holding an exclusive lock on the file
    @Throws(IOException::class)
    private fun writeBytes(file: File, append: Boolean, data: ByteArray) {
        // With append false, FileOutputStream truncates the file before anything is written. With
        // append true, the data goes after the existing bytes. The use block closes the stream
        // even when lock or write throws.
        SentryFileOutputStream.Factory.create(FileOutputStream(file, append), file, append).use { stream ->
            val lock = stream.channel.lock()
            try {
                stream.write(data)
            } finally {
                lock.release()
            }
        }
    }

    override fun writeFile(file: File, data: ByteArray, append: Boolean): Boolean {
        try {
            // Returns true only if the write completes. An IOException or SecurityException is
            // logged with the exception attached and leads to false.
            writeBytes(file, append, data)
            return true
        } catch (e: IOException) {
            internalLogger.log(
                InternalLogger.LogLevel.ERROR,
                EmptyList.listOf(
                    arrayOf<InternalLogger.LogCategory>(
                        InternalLogger.LogCategory.MAINTAINER,
                        InternalLogger.LogCategory.TELEMETRY
                    )
                ),
                String.format(
                    Locale.US,
                    "Unable to write data to file: %s",
                    file.path
                ),
                e
            )
        } catch (e: SecurityException) {
            internalLogger.log(
                InternalLogger.LogLevel.ERROR,
                EmptyList.listOf(
                    arrayOf<InternalLogger.LogCategory>(
                        InternalLogger.LogCategory.MAINTAINER,
                        InternalLogger.LogCategory.TELEMETRY
                    )
                ),
                String.format(
                    Locale.US,
                    "Unable to write data to file: %s",
                    file.path
                ),
                e
            )
        }
        return false
    }

    companion object {
        /**
         * A single zero-length array is returned for every failed or rejected read.
         */
        private val EMPTY: ByteArray = ByteArray(0)
    }
}
