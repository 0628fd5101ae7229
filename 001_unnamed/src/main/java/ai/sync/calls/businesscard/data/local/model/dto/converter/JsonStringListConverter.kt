/*
 * Room type converter that keeps a list of strings as JSON text in one column and reads it back,
 * with null passing through unchanged in both directions.
 */
package ai.sync.calls.businesscard.data.local.model.dto.converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import unnamed.fromJsonOrDefault
import unnamed.toJsonOrNull

class JsonStringListConverter {
    /**
     * The TypeToken keeps the List<String> element type, which Gson cannot recover at runtime
     * because of erasure.
     */
    private val typeToken = object : TypeToken<List<String>>() {}
    private val gson = Gson()

    @TypeConverter
    fun fromJson(value: String?): List<String>? {
        return value?.let { gson.fromJsonOrDefault(it, emptyList(), typeToken) }
    }

    @TypeConverter
    fun toJson(list: List<String>?): String? {
        return list?.let { gson.toJsonOrNull(it, typeToken) }
    }
}
