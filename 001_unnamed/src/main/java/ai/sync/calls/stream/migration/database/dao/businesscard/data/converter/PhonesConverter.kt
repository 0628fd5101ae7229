/*
 * Room type converter that turns a phones list into JSON text with Gson. A null list is passed
 * through as null.
 */
package ai.sync.calls.stream.migration.database.dao.businesscard.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.toJsonOrNull

class PhonesConverter {

    /**
     * Because the element type is Any, Gson serializes each phone entry according to its actual
     * runtime class.
     */
    private val typeToken = object : TypeToken<List<Any>>() {}
    private val gson: Gson = Gson()

    @TypeConverter
    fun toJson(phones: List<Any>?): String? = phones?.let { gson.toJsonOrNull(it, typeToken) }

}
