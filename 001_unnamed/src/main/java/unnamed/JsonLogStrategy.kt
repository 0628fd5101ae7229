/*
 * Serializes JSON log events and hands the resulting bytes to an EventFilter writer.
 */
package unnamed

import com.google.gson.JsonObject

class JsonLogStrategy(val serializer: JsonSerializer<JsonObject>, val internalLogger: InternalLogger) :
    DataWriter<JsonObject> {

    /**
     * Returns false when serialization yields null. Otherwise writer.write runs under this
     * instance's lock and its Boolean result is returned.
     */
    override fun write(writer: EventFilter, element: JsonObject): Boolean {
        return ModelSerializer.serialize(serializer, element, internalLogger)?.let {
            synchronized(this) {
                writer.write(it, null)
            }
        } ?: false
    }
}
