package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Body of GET stream/version: the version of the server's update stream.
 */
data class StreamVersionResponse(
    @SerializedName("version")
    val version: Long
)
