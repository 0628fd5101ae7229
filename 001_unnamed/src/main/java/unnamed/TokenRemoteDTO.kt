/*
 * Gson model holding a token, its type and a UTC offset.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal data class TokenRemoteDTO(
    @SerializedName("token") val token: String,
    @SerializedName("type") val type: String,
    @SerializedName("utc_offset") val utcOffset: Int
)
