/*
 * Gson helpers that turn any exception raised while parsing or serialising into a fallback: a
 * given default, or null.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun <T> Gson.fromJsonOrDefault(json: String?, default: T, typeToken: TypeToken<T>): T {
    return try {
        // Null or empty JSON returns the default without calling Gson.
        if (json.isNullOrEmpty()) return default

        fromJson(json, typeToken.type)
    } catch (e: Exception) {
        default
    }
}

/**
 * Unlike fromJsonOrDefault, a null or empty json is passed straight to Gson.
 */
fun <T> Gson.fromJsonOrNull(json: String?, typeToken: TypeToken<T>): T? {
    return try {
        fromJson(json, typeToken.type)
    } catch (e: Exception) {
        null
    }
}

fun <T> Gson.toJsonOrNull(model: T?, typeToken: TypeToken<T>): String? {
    return try {
        toJson(model, typeToken.type)
    } catch (e: Exception) {
        null
    }
}
