/*
 * Parses a stored JSON string into CustomerDetails with Gson, and callers share one instance
 * through getInstance.
 */
package ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.CustomerDetails
import unnamed.fromJsonOrNull

class CustomerDetailsConverter {

    /**
     * The anonymous subclass keeps the generic type, so Gson knows to build CustomerDetails.
     */
    private val typeToken = object : TypeToken<CustomerDetails?>() {}

    private val gson = Gson()

    /**
     * A null string returns null without reaching Gson.
     */
    fun fromString(value: String?): CustomerDetails? =
        value?.let { gson.fromJsonOrNull(it, typeToken) }

    companion object {
        private val instance = CustomerDetailsConverter()

        @JvmStatic
        fun getInstance() = instance
    }
}
