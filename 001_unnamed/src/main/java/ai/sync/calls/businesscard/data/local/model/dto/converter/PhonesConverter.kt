/*
 * Room type converter that keeps phone number lists as a JSON text column. Null maps to null both
 * ways, and reading hands emptyList() to the parser as its fallback.
 */
package ai.sync.calls.businesscard.data.local.model.dto.converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import unnamed.PhoneNumberDTO
import unnamed.fromJsonOrDefault
import unnamed.toJsonOrNull

/**
 * Converts a list of [PhoneNumberDTO] to and from JSON.
 */
class PhonesConverter {
    /**
     * The anonymous TypeToken subclass captures List<PhoneNumberDTO>, so Gson builds
     * PhoneNumberDTO elements rather than generic maps.
     */
    private val typeToken = object : TypeToken<List<PhoneNumberDTO>>() {}
    private val gson = Gson()

    @TypeConverter
    fun fromJson(value: String?): List<PhoneNumberDTO>? {
        return value?.let { gson.fromJsonOrDefault(it, emptyList(), typeToken) }
    }

    @TypeConverter
    fun toJson(phones: List<PhoneNumberDTO>?): String? {
        return phones?.let { gson.toJsonOrNull(it, typeToken) }
    }
}
