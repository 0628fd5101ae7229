/*
 * Gson request body that pairs a list of phone numbers with an action string.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CallersRequestBody(
    @SerializedName("phones") private val phones: List<String>,
    @SerializedName("action") private val action: String
)
