/*
 * Gson response model whose only field reports whether a slug is available.
 */
package ai.sync.calls.businesscard.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IsSlugAvailableResponse(
    @SerializedName("available") val available: Boolean
)
