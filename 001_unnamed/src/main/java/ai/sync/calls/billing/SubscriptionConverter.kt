/*
 * Converts SubscriptionDTO to and from JSON through one Gson instance and type token, passing null
 * straight through in both directions.
 */
package ai.sync.calls.billing

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.fromJsonOrDefault
import unnamed.toJsonOrNull

class SubscriptionConverter {

    private val typeToken = object : TypeToken<SubscriptionDTO>() {}
    private val gson = Gson()

    fun fromJson(value: String?): SubscriptionDTO? {
        value ?: return null
        // A non-null string goes to the helper with DEFAULT as its fallback value.
        return gson.fromJsonOrDefault(value, SubscriptionDTO.DEFAULT, typeToken)
    }

    fun toJson(subscription: SubscriptionDTO?): String? {
        subscription ?: return null
        return gson.toJsonOrNull(subscription, typeToken)
    }
}
