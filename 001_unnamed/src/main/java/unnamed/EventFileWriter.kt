/*
 * Serializes each element to bytes and writes it to whatever file the provider currently offers,
 * refusing payloads over the configured maximum item size. accept hands off to writeData, which
 * serializes and then writes while holding this writer's monitor. writeBytes reports false when
 * the size check fails, when no file is available, or when the file writer returns false.
 */
package unnamed

import java.io.File
import java.util.Locale

open class EventFileWriter<T : Any>(
    private val fileOrchestrator: WritableFileProvider,
    private val serializer: JsonSerializer<T>,
    private val fileWriter: FileWriter,
    private val internalLogger: InternalLogger,
    private val filePersistenceConfig: FilePersistenceConfig
) : ElementConsumer<T> {

    override fun accept(element: T) {
        this.writeData(element)
    }

    fun checkEventSize(eventSize: Int): Boolean {
        // A size equal to the limit passes; only strictly larger sizes are rejected and logged
        // under both the user and telemetry categories.
        if (eventSize > filePersistenceConfig.maxItemSize) {
            internalLogger.log(InternalLogger.LogLevel.ERROR, listOf(InternalLogger.LogCategory.USER, InternalLogger.LogCategory.TELEMETRY), String.format(Locale.US, "Can't write data with size %d (max item size is %d)", eventSize, filePersistenceConfig.maxItemSize))
            return false
        }
        return true
    }

    fun writeData(data: T) {
        // When serialization yields null, nothing is written and no lock is taken.
        ModelSerializer.serialize(serializer, data, internalLogger)?.apply {
            synchronized(this@EventFileWriter) {
                writeBytes(this)
            }
        }
    }

    fun writeBytes(byteArray: ByteArray): Boolean {
       return if (!checkEventSize(byteArray.size)) {
            false
        } else {
            fileOrchestrator.getWritableFile()?.let { file: File ->
                fileWriter.writeFile(file, byteArray, false)
            } ?: false
        }
    }

    companion object
}
