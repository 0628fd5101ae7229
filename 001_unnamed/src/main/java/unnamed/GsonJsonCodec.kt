/*
 * Wraps Gson so that parse and serialize failures come back as a default or null instead of
 * exceptions.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class GsonJsonCodec(private val gson: Gson) {

    fun <T> fromJsonOrDefault(content: String?, defaultValue: T, typeToken: TypeToken<T>): T {
        // Null or empty content skips parsing and yields defaultValue, as does any Exception
        // thrown by Gson.
        return if (!content.isNullOrEmpty()) {
            try {
                gson.fromJson(content, typeToken.type)
            } catch (e: Exception) {
                defaultValue
            }
        } else {
            defaultValue
        }
    }

    fun <T> fromJson(content: String?, typeToken: TypeToken<T>): T? {
        // Only null content short-circuits here; an empty string still reaches Gson.
        return if (content != null) {
            try {
                gson.fromJson(content, typeToken.type)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    fun <T> toJson(content: T, typeToken: TypeToken<T>): String? {
        return try {
            gson.toJson(content, typeToken.type)
        } catch (e: Exception) {
            null
        }
    }

}
