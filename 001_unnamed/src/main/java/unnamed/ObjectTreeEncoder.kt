/*
 * Encodes an object into a JSON object. Each property's element is collected in a map keyed by
 * name, and the JsonObject is built from that map on request.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

open class ObjectTreeEncoder(
    json: JsonFormat,
    nodeConsumer: (JsonElement) -> Unit
) : AbstractJsonTreeEncoder(json, nodeConsumer) {

    /**
     * mutableMapOf keeps insertion order, so keys come out in encoding order. A repeated key keeps
     * its first position and takes the last value.
     */
    val elements: MutableMap<String, JsonElement> = mutableMapOf<String, JsonElement>()

    override fun currentObject(): JsonElement {
        return JsonObject(elements)
    }

    override fun putElement(key: String, element: JsonElement) {
        elements[key] = element
    }

    override fun <T : Any?> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SdkConfigEncoder<T>,
        value: T?
    ) {
        // A null value is written only when the configuration allows null encoding; otherwise its
        // key never reaches the map.
        if (value != null || configuration.isNullEncodingAllowed()) {
            super.encodeNullableSerializableElement(descriptor, index, serializer, value)
        }
    }
}
