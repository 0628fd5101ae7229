/*
 * Room type converter that writes a list of slots to a JSON string through Gson. A null list
 * returns null.
 */
package ai.sync.calls.stream.migration.database.dao.businesscard.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.toJsonOrNull

class OpeningHoursConverter {

    /**
     * With element type Any, Gson writes each slot using the slot's runtime class.
     */
    private val typeToken = object : TypeToken<List<Any>>() {}
    private val gson: Gson = Gson()

    @TypeConverter
    fun toJson(slots: List<Any>?): String? =
        slots?.let { gson.toJsonOrNull(it, typeToken) }
}
