/*
 * Strips NaN and infinite Float and Double values out of nested maps and lists, logging a warning
 * for each removal. Also converts org.json objects and arrays into kotlinx JsonElement trees.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import org.json.JSONArray
import org.json.JSONObject
import java.util.LinkedHashMap

fun isNonFinite(value: Any?): Boolean = when (value) {
    is Float -> value.isNaN() || value.isInfinite()
    is Double -> value.isNaN() || value.isInfinite()
    else -> false
}

/**
 * A Kotlin null maps to JsonNull and is kept, while a non-finite number maps to null and is
 * dropped by the callers' mapNotNull. For example, {a=1.0, b=NaN, c=null} becomes {a=1.0,
 * c=JsonNull}, with one warning.
 */
fun sanitizeValue(value: Any?, logger: Logger): Any? = when (value) {
    null -> JsonNull
    is Float, is Double -> if (isNonFinite(value)) null else value
    is Map<*, *> -> @Suppress("UNCHECKED_CAST") sanitizeMap(value as Map<String, Any?>, logger)
    is List<*> -> sanitizeList(value, logger)
    else -> value
}

fun sanitizeList(list: List<Any?>, logger: Logger): List<Any?> = list.mapNotNull { item ->
    sanitizeValue(item, logger).also { sanitized -> if (sanitized == null) logger.logW("Removed invalid JSON numeric value (NaN or infinity)") }
}

/**
 * Collects into a LinkedHashMap, so the surviving keys keep the input map's iteration order.
 */
fun sanitizeMap(map: Map<String, Any?>, logger: Logger = GraphCDN.settingsStore): Map<String, Any?> = map.mapNotNull { (key, value) ->
    sanitizeValue(value, logger)?.let { key to it } ?: run {
        logger.logW("Removed invalid JSON numeric value (NaN or infinity) for key: $key")
        null
    }
}.toMap(LinkedHashMap<String, Any?>())

fun JSONArray.toJsonArray(): JsonArray = buildJsonArray {
    for (i in 0 until length()) {
        add(opt(i).toJsonElement())
    }
}

fun JSONObject.toJsonObject(): JsonObject = buildJsonObject {
    keys().forEach { key ->
        put(key, opt(key).toJsonElement())
    }
}

fun Any?.toJsonElement(): JsonElement = when (this) {
    null -> JsonNull
    is JSONObject -> toJsonObject()
    is JSONArray -> toJsonArray()
    else -> convertToJsonElement(this)
}
