/*
 * Pairs a social profile's type string with its URL, both non-null.
 */
package ai.sync.calls.businesscard.data.remote.model

import com.google.gson.annotations.SerializedName

data class SocialProfileDC(
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String
)
