/*
 * Room type converter that keeps social network lists in one column as JSON text, letting null
 * pass through both ways and passing emptyList() as the fallback when reading.
 */
package ai.sync.calls.businesscard.data.local.model.dto.converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import unnamed.SocialNetworkDTO
import unnamed.fromJsonOrDefault
import unnamed.toJsonOrNull

class SocialNetworksConverter {
    /**
     * The captured generic type makes Gson build SocialNetworkDTO elements.
     */
    private val typeToken = object : TypeToken<List<SocialNetworkDTO>>() {}
    private val gson = Gson()

    @TypeConverter
    fun fromJson(value: String?): List<SocialNetworkDTO>? {
        return value?.let { gson.fromJsonOrDefault(it, emptyList(), typeToken) }
    }

    @TypeConverter
    fun toJson(networks: List<SocialNetworkDTO>?): String? {
        return networks?.let { gson.toJsonOrNull(it, typeToken) }
    }
}
