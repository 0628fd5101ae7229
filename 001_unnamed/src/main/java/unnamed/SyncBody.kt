/*
 * Gson-serialized payload that pairs a call feed list with a start value.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SyncBody(

    @SerializedName("feed")
    val feed: List<CallInfoBody>,

    @SerializedName("start")
    private val start: Int
)
