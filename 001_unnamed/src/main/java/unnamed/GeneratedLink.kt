/*
 * Gson-mapped presigned links for a file and its optional thumbnail; only the file link is
 * readable outside.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class GeneratedLink(
    @SerializedName("uuid") private val uuid: String,
    @SerializedName("file_presigned_link") val filePresignedLink: String,
    @SerializedName("thumbnail_presigned_link") private val thumbnailPresignedLink: String?
)
