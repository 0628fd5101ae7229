/*
 * Pairs an endpoint URL with the FileParams fields that go with it.
 */
package ai.sync.calls.amazon.file

import com.google.gson.annotations.SerializedName

data class PostFileParams(
    @SerializedName("endpoint_url")
    val endpointUrl: String,
    @SerializedName("params")
    val params: FileParams
)
