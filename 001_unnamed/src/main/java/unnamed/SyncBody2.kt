/*
 * Gson sync body with a feed chunk and a start value, where recentChunk maps to recent_in_restore
 * and stays null unless set.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SyncBody2(
    @SerializedName("feed") val feed: List<CallInfoBody>,
    @SerializedName("start") val start: Int,
    @SerializedName("recent_in_restore") val recentChunk: Boolean? = null
) {

    override fun toString(): String {
        return "SyncBody(feed=$feed, start=$start, recentChunk=$recentChunk)"
    }
}
