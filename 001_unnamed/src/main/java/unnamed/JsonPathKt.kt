/*
 * Collects the primitive values reached by following a dot-separated key path through a JSON tree,
 * and applies the same search to an analytics event after encoding it to JSON. Arrays consume no
 * key: each element is searched with the same keys, and the hits from all elements are gathered.
 */
package unnamed

import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.utilities.EncodeDefaultsJson
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Returns `JsonPrimitive`s at [path], with all [path] key should be separated by dots, and have
 * an exact match with element in your data.
 */
fun JsonObject.findPrimitivesAtPath(path: String): List<JsonPrimitive> {
    return findPrimitivesByKeys(this, path.split('.'))
}

fun findPrimitivesByKeys(element: JsonElement, keys: List<String>): List<JsonPrimitive> {
    // When no keys are left, a primitive is a hit and an object or array is not, so a path that
    // stops at a container yields nothing.
    if (keys.isEmpty()) {
        if (element is JsonPrimitive) {
            return listOf(element)
        } else {
            return emptyList()
        }
    }
    val childKey = keys.first()
    val remainingKeys = keys.drop(1)
    when (element) {
        is JsonArray -> {
            val res = mutableListOf<JsonPrimitive>()
            element.forEach { child ->
                res.addAll(findPrimitivesByKeys(child, keys))
            }
            return res
        }
        is JsonObject -> {
            val childElement = element[childKey]
            if (childElement != null) {
                return findPrimitivesByKeys(childElement, remainingKeys)
            }
        }
        else -> {}
    }
    // A missing key, or a primitive reached while keys remain, ends the search with an empty list.
    return emptyList()
}

fun BaseEvent.findPrimitivesInEvent(path: String): List<JsonPrimitive> {
    val element = EncodeDefaultsJson.encodeToJsonElement(BaseEvent.serializer(), this).jsonObject
    return element.findPrimitivesAtPath(path)
}
