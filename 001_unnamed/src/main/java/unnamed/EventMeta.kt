package unnamed

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

/**
 * toBytes never writes the fake field and parse never reads it, so it does not round-trip.
 */
data class EventMeta(
    val fake: String = ""
) {

    // Always serialized as an empty JSON object.
    fun toBytes(): ByteArray {
        return JsonObject().toString().toByteArray()
    }

    companion object {

        // Only checks that the bytes hold a JSON object; no fields are read from it.
        @Throws(JsonParseException::class)
        fun parse(metaBytes: ByteArray): EventMeta {
            // Each runtime failure listed below, from parsing or asJsonObject, is rethrown as the
            // declared JsonParseException.
            try {
                JsonParser.parseString(String(metaBytes)).asJsonObject
                return EventMeta()
            } catch (e: IllegalStateException) {
                throw JsonParseException(e)
            } catch (e: ClassCastException) {
                throw JsonParseException(e)
            } catch (e: NumberFormatException) {
                throw JsonParseException(e)
            } catch (e: NullPointerException) {
                throw JsonParseException(e)
            }
        }
    }
}
