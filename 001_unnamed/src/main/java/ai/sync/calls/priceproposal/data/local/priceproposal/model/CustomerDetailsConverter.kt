/*
 * Converts ContactChannels to and from JSON text using one Gson, and shares a single converter
 * through getInstance.
 */
package ai.sync.calls.priceproposal.data.local.priceproposal.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.ContactChannels
import unnamed.fromJsonOrNull
import unnamed.toJsonOrNull

class CustomerDetailsConverter {
    private val typeToken = object : TypeToken<ContactChannels>() {}
    private val gson = Gson()

    fun fromString(value: String?): ContactChannels? {
        // A null string returns null without parsing; otherwise the work goes to fromJsonOrNull
        // with a fresh token of the same type.
        return value?.let { gson.fromJsonOrNull<ContactChannels>(it, object : TypeToken<ContactChannels>() {}) }
    }

    fun toJson(slots: ContactChannels?): String? =
            slots?.let { gson.toJsonOrNull<ContactChannels>(it, typeToken) }

    companion object {
        private val instance = CustomerDetailsConverter()

        @JvmStatic
        fun getInstance(): CustomerDetailsConverter {
            return instance
        }
    }
}
