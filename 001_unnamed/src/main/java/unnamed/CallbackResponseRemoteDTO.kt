/*
 * Holds a nullable callback token and ttl that Gson fills from JSON fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CallbackResponseRemoteDTO(
    @SerializedName("callback_token") val callbackToken: String?,
    @SerializedName("ttl") val ttl: Int?,
)
