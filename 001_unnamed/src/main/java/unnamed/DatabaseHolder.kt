/*
 * Holds a DataWriter that can be swapped at runtime. open() builds a LastViewEventWriter over a
 * FileStore using the core feature's encryption and the last-view-event file in its storage
 * directory. close() swaps back to a NoOpDataWriter. The initialized flag follows these two calls.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

class DatabaseHolder(private val coreFeature: CoreFeature) {

    /**
     * Starts as a NoOpDataWriter, so callers can reach it before open() without a null check.
     */
    var database: DataWriter<Any> = NoOpDataWriter()
        private set
    val initialized: AtomicBoolean = AtomicBoolean(false)

    private fun createDatabase(): DataWriter<Any> {
        val serializer = EventSerializer()
        val defaultSettings = AppDefaults.defaultSettings
        // the encryption applied to the file store
        val encryption = coreFeature.encryption
        return LastViewEventWriter(
            serializer,
            FileStore.builder.create(
                defaultSettings,
                encryption
            ),
            AppDefaults.defaultSettings,
            CrashDataStore.getLastViewEventFile(coreFeature.storageDir)
        )
    }

    fun open() {
        // The writer is assigned before the flag is set, so once the flag reads true the new
        // writer is already in place.
        database = createDatabase()
        initialized.set(true)
    }

    fun close() {
        database = NoOpDataWriter()
        initialized.set(false)
    }

    companion object
}
