/*
 * Room type converter that stores ContactChannels as a JSON string using Gson and reads it back,
 * passing null straight through both ways.
 */
package ai.sync.calls.priceproposal.data.local.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.ContactChannels
import unnamed.fromJsonOrNull
import unnamed.toJsonOrNull

class CustomerDetailsConverter {
    private val typeToken = object : TypeToken<ContactChannels>() {}
    private val gson = Gson()

    @TypeConverter
    fun fromString(value: String?): ContactChannels? {
        // A null column value returns null without calling Gson.
        return value?.let {
            gson.fromJsonOrNull(
                value,
                object : TypeToken<ContactChannels>() {}
            )
        }
    }

    @TypeConverter
    fun toString(slots: ContactChannels?): String? {
        // A null value is stored as null; for a non-null value, the !! throws NullPointerException
        // if toJsonOrNull returns null.
        return slots?.let {
            gson.toJsonOrNull(
                slots,
                typeToken
            )!!
        }
    }

    companion object {
        /**
         * Shared instance for code that converts outside Room.
         */
        val instance: CustomerDetailsConverter = CustomerDetailsConverter()
    }
}
