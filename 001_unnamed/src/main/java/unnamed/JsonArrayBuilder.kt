/*
 * Collects JSON elements in insertion order in a public mutable list, then wraps them in a
 * JsonArray.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

class JsonArrayBuilder {
    val elements: MutableList<JsonElement> = ArrayList()
    
    fun add(element: JsonElement) = elements.add(element)
    
    fun build(): JsonArray = JsonArray(elements)
}
