/*
 * Holds a phone number, its UTC offset and a description, which Gson maps to the JSON keys phone,
 * utc_offset and description.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CallbackRemoteDTO(
    @SerializedName("phone") private val phone: String,
    @SerializedName("utc_offset") private val utcOffset: Int,
    @SerializedName("description") private val description: String
)
