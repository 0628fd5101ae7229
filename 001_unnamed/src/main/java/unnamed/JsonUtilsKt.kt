/*
 * Converts arbitrary values into Gson JsonElement trees by recursing through toJsonElement, which
 * covers maps, iterables, org.json objects and existing Gson nodes. It also provides retryUntil,
 * which reruns a block at a minimum spacing until the block returns true or the attempts run out.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

inline fun retryUntil(times: Int, retryDelayNs: Long, block: () -> Boolean): Boolean {
    var result = false
    // Backdating the start by one delay lets the first attempt run immediately.
    var startTime = System.nanoTime() - retryDelayNs
    var currentAttempt = 1
    while (currentAttempt <= times && !result) {
        // Nothing sleeps here: the loop keeps polling nanoTime until the delay has passed. For
        // example, times=3 with a one-second delay makes up to three attempts about a second
        // apart.
        if (System.nanoTime() - startTime >= retryDelayNs) {
            try {
                result = block()
            } catch (e: Exception) {
                InternalLoggers.get().log(
                    InternalLogger.LogLevel.ERROR,
                    listOf(InternalLogger.LogCategory.MAINTAINER, InternalLogger.LogCategory.TELEMETRY),
                    "Internal operation failed",
                    e
                )
                // An exception ends retrying at once and returns false, even if attempts remain.
                return false
            }
            startTime = System.nanoTime()
            currentAttempt++
        }
    }
    return result
}

fun mapToJson(map: Map<*, *>): JsonElement = JsonObject().apply {
    for (entry in map.entries) {
        // Keys become strings through the template, so a null key becomes "null", and keys with
        // the same string form overwrite each other.
        add("${entry.key}", entry.value.toJsonElement())
    }
}

fun jsonObjectToJson(json: JSONObject): JsonElement = JsonObject().apply {
    val keys = json.keys()
    while (keys.hasNext()) {
        val next: String = keys.next()
        add(next, json[next].toJsonElement())
    }
}

fun jsonArrayToJson(json: JSONArray): JsonElement = JsonArray().apply {
    for (i in 0 until json.length()) {
        this.add(json[i].toJsonElement())
    }
}

fun iterableToJson(iterable: Iterable<*>): JsonElement = JsonArray().apply {
    for (item in iterable) {
        this.add(item.toJsonElement())
    }
}

fun Any?.toJsonElement(): JsonElement {
    return when (this) {
        // The sentinel check comes first, so whatever JsonNulls.sentinel() returns maps to JSON
        // null instead of falling through to toString.
        JsonNulls.sentinel() -> JsonNull.INSTANCE
        null -> JsonNull.INSTANCE
        JsonNull.INSTANCE -> JsonNull.INSTANCE
        is Boolean -> JsonPrimitive(this)
        is Int -> JsonPrimitive(this)
        is Long -> JsonPrimitive(this)
        is Float -> JsonPrimitive(this)
        is Double -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        is Date -> JsonPrimitive(this.time)
        is JsonArray -> this
        is Iterable<*> -> iterableToJson(this)
        is Map<*, *> -> mapToJson(this)
        is JsonObject -> this
        is JsonPrimitive -> this
        is JSONObject -> jsonObjectToJson(this)
        is JSONArray -> jsonArrayToJson(this)
        else -> JsonPrimitive(this.toString())
    }
}
