package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A device's push token as sent to the server, with the platform and the device's offset from UTC
 * in minutes.
 */
data class TokenRemoteDto(
    @SerializedName("token") val token: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("time_offset") val timeOffset: Int,
)
