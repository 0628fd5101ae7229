/*
 * Serializes a Gson JsonObject by returning its JSON text from toString.
 */
package unnamed

import com.google.gson.JsonObject

internal class JsonObjectSerializer : JsonSerializer<JsonObject> {
    override fun serialize(model: JsonObject): String = model.toString()
}
