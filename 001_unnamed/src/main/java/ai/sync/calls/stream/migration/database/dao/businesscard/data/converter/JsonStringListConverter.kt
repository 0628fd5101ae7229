/*
 * Room type converter that writes a list of strings as JSON using Gson. A null list stays null
 * instead of becoming the JSON text null.
 */
package ai.sync.calls.stream.migration.database.dao.businesscard.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.toJsonOrNull

/**
 * Универсальный конвертер для списков строк.
 */
class JsonStringListConverter {

    /**
     * The anonymous subclass keeps the generic List<String> type available to Gson at runtime.
     */
    private val typeToken = object : TypeToken<List<String>>() {}
    private val gson: Gson = Gson()

    @TypeConverter
    fun toJson(websites: List<String>?): String? =
        websites?.let { gson.toJsonOrNull(it, typeToken) }
}
