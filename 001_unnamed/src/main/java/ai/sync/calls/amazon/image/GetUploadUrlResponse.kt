/*
 * Gson-mapped reply saying where and how to POST a file, plus the resulting photo URL and its
 * expiration, kept as a string.
 */
package ai.sync.calls.amazon.image

import com.google.gson.annotations.SerializedName

data class GetUploadUrlResponse(
    @SerializedName("post_url")
    val postUrl: String,
    @SerializedName("post_params")
    val postParams: PostParams,
    @SerializedName("filename")
    val filename: String,
    @SerializedName("photo_url")
    val photo_url: String,
    @SerializedName("photo_expiration")
    val photoExpiration: String
)
