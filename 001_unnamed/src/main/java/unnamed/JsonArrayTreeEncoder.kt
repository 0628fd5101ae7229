/*
 * Builds a JsonArray from encoded elements. Each element's tag is its index as a string, and
 * putElement parses it back to an int and inserts at that position.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

internal class JsonArrayTreeEncoder(json: JsonFormat, nodeConsumer: (JsonElement) -> Unit) :
    AbstractJsonTreeEncoder(json, nodeConsumer) {

    private val elements = ArrayList<JsonElement>()

    override fun getCurrent(): JsonElement = JsonArray(elements)

    override fun putElement(key: String, element: JsonElement) {
        val idx = key.toInt()
        // add(index, element) needs an index from 0 to size; in-order indices 0, 1, 2 each append
        // at the end.
        elements.add(idx, element)
    }

    override fun getElementTag(descriptor: SerialDescriptor, index: Int): String = index.toString()
}
