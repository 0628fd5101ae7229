/*
 * Overloads of put for nullable Boolean, Number and String values. Each converts its value with
 * toJsonPrimitive and returns whatever the underlying put returns.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

fun JsonObjectBuilder.put(key: String, value: Boolean?): JsonElement? {
    return put(key, value.toJsonPrimitive())
}

fun JsonObjectBuilder.put(key: String, value: Number?): JsonElement? {
    return put(key, value.toJsonPrimitive())
}

fun JsonObjectBuilder.put(key: String, value: String?): JsonElement? {
    return put(key, value.toJsonPrimitive())
}
