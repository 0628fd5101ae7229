/*
 * Gson model holding the token and slug strings returned when a card is created.
 */
package ai.sync.calls.businesscard.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateBusinessCardResponse(
    @SerializedName("token") val token: String,
    @SerializedName("slug") val slug: String
)
