/*
 * Room type converter that serializes a networks list into a JSON string with Gson. A null input
 * yields null.
 */
package ai.sync.calls.stream.migration.database.dao.businesscard.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.toJsonOrNull

class SocialNetworksConverter {

    /**
     * Gson writes each Any element using its runtime class.
     */
    private val typeToken = object : TypeToken<List<Any>>() {}
    private val gson: Gson = Gson()

    @TypeConverter
    fun toJson(networks: List<Any>?): String? = networks?.let { gson.toJsonOrNull(it, typeToken) }
}
