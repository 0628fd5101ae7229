/*
 * b stores entries in insertion order and returns the element it replaced, or null; a() wraps the
 * map as a JsonObject.
 */
package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Helper class to build [JsonObject].
 */
class y99 {
    val a = linkedMapOf<String, JsonElement>()

    fun a() = JsonObject(a)

    fun b(key: String, element: JsonElement): JsonElement? = a.put(key, element)
}
