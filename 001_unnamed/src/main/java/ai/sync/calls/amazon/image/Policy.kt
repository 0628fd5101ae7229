/*
 * Upload policy as Gson reads it; expiration may be null, and conditions stay an untyped
 * JsonArray.
 */
package ai.sync.calls.amazon.image

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

data class Policy(
    @SerializedName("expiration")
    val expiration: String?,
    @SerializedName("conditions")
    val conditions: JsonArray
)
