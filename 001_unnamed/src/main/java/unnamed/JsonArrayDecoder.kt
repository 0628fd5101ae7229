/*
 * Decodes a JSON array one element at a time, using each position as a tag that elementForTag
 * turns back into an index.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

class JsonArrayDecoder(
    json: JsonFormat,
    value: JsonArray
) : JsonElementDecoder(json, value) {

    private val array: JsonArray = value
    private val elementCount: Int = jsonValue().size
    private var currentIndex = -1

    override fun tagForIndex(descriptor: SerialDescriptor, index: Int): String = index.toString()

    override fun elementForTag(tag: String): JsonElement = jsonValue()[tag.toInt()]

    override fun jsonValue(): JsonArray = array

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        // Hands out indices 0 to size-1 in order, then -1 to end decoding, so an empty array
        // returns -1 at once.
        if (currentIndex < elementCount - 1) {
            return ++currentIndex
        }
        return -1
    }
}
