/*
 * Builds a JsonObject from map entries. Successive putElement calls alternate between a key and
 * its value, and the isKey flag and tag field carry the key from one call to the next.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Encoder writing map entries into a [JsonObject]; keys and values arrive in turn.
 */
internal class JsonObjectEncoder(
    json: JsonFormat,
    consumer: (JsonElement) -> Unit
) : ObjectTreeEncoder(json, consumer) {

    private lateinit var tag: String
    private var isKey = true

    override val currentObject: JsonElement
        get() = JsonObject(elements)

    override fun putElement(key: String, element: JsonElement) {
        if (isKey) {
            // Keys must be primitives, and their content becomes the object key, so the number 5
            // becomes "5". Object or array keys throw.
            tag = when (element) {
                is JsonPrimitive -> element.content
                is JsonObject -> throw unsupported(JsonObjectElementSerializer.descriptor)
                is JsonArray -> throw unsupported(JsonArrayElementSerializer.descriptor)
            }
            isKey = false
        } else {
            // Ignores the key argument and stores the value under the tag saved by the previous
            // call. A repeated key overwrites the earlier value.
            elements[tag] = element
            isKey = true
        }
    }

}
