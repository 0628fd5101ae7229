/*
 * Room type converter that keeps opening-hours slot lists in one text column as JSON. Null becomes
 * null in both directions, and the shared TypeToken gives Gson the element type of the generic
 * list.
 */
package ai.sync.calls.businesscard.data.local.model.dto.converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import unnamed.OpeningHoursSlotDto
import unnamed.fromJsonOrDefault
import unnamed.toJsonOrNull

/**
 * Converts a list of [OpeningHoursSlotDto] to and from JSON.
 */
class OpeningHoursConverter {
    private val typeToken = object : TypeToken<List<OpeningHoursSlotDto>>() {}
    private val gson = Gson()

    @TypeConverter
    fun fromJson(value: String?): List<OpeningHoursSlotDto>? {
        // Only non-null text is parsed, and emptyList() is passed as the fallback result.
        return value?.let { gson.fromJsonOrDefault(it, emptyList(), typeToken) }
    }

    @TypeConverter
    fun toJson(slots: List<OpeningHoursSlotDto>?): String? {
        return slots?.let { gson.toJsonOrNull(it, typeToken) }
    }
}
