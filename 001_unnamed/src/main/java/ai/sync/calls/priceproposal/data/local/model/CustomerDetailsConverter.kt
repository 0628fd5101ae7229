package ai.sync.calls.priceproposal.data.local.model

import core.SlotList
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import json.GsonJsonUtils

class CustomerDetailsConverter {
    private val typeToken = object : TypeToken<SlotList>() {}
    private val gson = Gson()

    @TypeConverter
    fun fromString(value: String?): SlotList? {
        // A null column maps to a null list, and toString maps null back to null.
        return value?.let {
            GsonJsonUtils.fromJson(
                gson,
                value,
                object : TypeToken<SlotList>() {}
            )
        }
    }

    @TypeConverter
    fun toString(slots: SlotList?): String? {
        return slots?.let {
            // Throws if toJson returns null for a non-null list.
            GsonJsonUtils.toJson(
                gson,
                slots,
                typeToken
            )!!
        }
    }

    companion object {
        /**
         * Shared converter for code outside Room.
         */
        val instance: CustomerDetailsConverter = CustomerDetailsConverter()
    }
}
