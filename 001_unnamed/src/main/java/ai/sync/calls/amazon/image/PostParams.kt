/*
 * Groups the upload endpoint with its form fields and policy, nested inside GetUploadUrlResponse.
 */
package ai.sync.calls.amazon.image

import com.google.gson.annotations.SerializedName

data class PostParams(
    @SerializedName("endpoint_url")
    val endpointUrl: String,
    @SerializedName("params")
    val params: Params,
    @SerializedName("policy")
    val policy: Policy
)
