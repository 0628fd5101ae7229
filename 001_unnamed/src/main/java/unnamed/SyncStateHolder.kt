/*
 * Holds the current JSON writer. It is in-memory until markLoaded swaps in a newly built log
 * strategy, and reset returns to in-memory and clears the loaded flag.
 */
package unnamed

import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicBoolean

internal class SyncStateHolder {

    var flow: DataWriter<JsonObject> = InMemoryDataWriter()
        private set
    private val loaded = AtomicBoolean(false)

    fun createFlow(): DataWriter<JsonObject> {
        return JsonLogStrategy(
            JsonObjectSerializer(),
            defaultSettings
        )
    }

    fun markLoaded() {
        flow = createFlow()
        loaded.set(true)
    }

    fun reset() {
        flow = InMemoryDataWriter()
        loaded.set(false)
    }

    companion object
}
