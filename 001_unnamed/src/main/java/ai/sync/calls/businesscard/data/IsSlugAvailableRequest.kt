/*
 * Gson request body carrying a single slug string under the key slug.
 */
package ai.sync.calls.businesscard.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IsSlugAvailableRequest(
    @SerializedName("slug") val slug: String
)
